/*
 * Holds a RelativeLayout root and its WebView in final fields set once by the constructor.
 */
package app.bindings;

import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class WebViewBinding {
  public final RelativeLayout root;

  public final WebView webView;

  public WebViewBinding(RelativeLayout root, WebView webView) {
    this.root = root;
    this.webView = webView;
  }
}
