/*
 * Robolectric tests of the main screen's web promotion view. One runs WebAdUtil as is and expects
 * its page in the WebView. The other swaps WebAdUtil.init for RefusingWebAdUtil, which fails init;
 * it then expects a printed error and no page loaded.
 */
package com.garnolio.fj

import android.content.Context
import com.moge.webutil.WebAdUtil
import com.moge.webutil.myiterface.PromoteWebInitListener
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class WebAdTest {

    /** A promotion service that turns the app away. */
    @Implements(WebAdUtil::class)
    class RefusingWebAdUtil {
        @Implementation
        fun init(context: Context, key: String, oaid: String, packageName: String, channel: String,
                 listener: PromoteWebInitListener) {
            // Only initError is called, and it is called right away, so no success path runs.
            listener.initError("refused")
        }
    }

    @Test
    fun webAdShowsThePromotionPageOnTheMainScreen() {
        val page = shadowOf(launchMain().binding.webView).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("Promotion") && page.contains("com.garnolio.fj (official)"))
    }

    /**
     * Robolectric shadows classes outside the Android framework only when their package is
     * instrumented.
     */
    @Test
    @Config(shadows = [RefusingWebAdUtil::class], instrumentedPackages = ["com.moge.webutil"])
    fun webAdInitErrorIsPrintedAndLeavesTheViewUnbound() {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true, "UTF-8"))
        // The finally block puts the real console back even if launching throws.
        val webView = try { launchMain().binding.webView } finally { System.setOut(console) }
        assertTrue(out.toString("UTF-8").contains("广告的错误：refused"))
        assertNull(shadowOf(webView).lastLoadDataWithBaseURL)
    }
}
