/*
 * Holds typed references to the main layout's label list, game list, refresh container and web
 * view. Each is looked up once by id from the inflated root.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garnolio.fj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout/activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final WebView webView;

  /**
   * The lookups assume the layout root is a LinearLayout that holds all four ids.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.labelRecyclerView = rootView.findViewById(R.id.labelRecyclerView);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
    this.webView = rootView.findViewById(R.id.webView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the caller must attach the root, as BaseActivity
    // does with setContentView. The cast needs the layout's root to be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    return new ActivityMainBinding((LinearLayout) root);
  }
}
