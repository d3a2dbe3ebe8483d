/*
 * Holds a LinearLayout root, a SwipeRefreshLayout and a WebView in final fields, so a screen can
 * drive pull-to-refresh and the page without id lookups.
 */
package app.bindings;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshWebBinding {
  public final LinearLayout root;

  public final SwipeRefreshLayout refresh;

  public final WebView webView;

  public RefreshWebBinding(LinearLayout root, SwipeRefreshLayout refresh,
      ToolbarBinding toolbar, WebView webView) {
    this.root = root;
    this.refresh = refresh;
    this.webView = webView;
  }
}
