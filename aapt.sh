#!/bin/bash
# Called by Maven in generate-sources: unpacks the AARs that Maven copied onto the class paths,
# makes R for the app and each AAR with Debian's aapt, and writes Robolectric's config.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(); pkgs=()
for a in $T/aars/test/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  unzip -qo "$a" -d "$d"
  out=$T/test-classes; [ -f "$T/aars/main/$n.aar" ] && out=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  if [ -d "$d/res" ]; then
    # Debian's aapt takes ids only in the older <item type="id"/> form.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.garnolio.fj
PROPS
