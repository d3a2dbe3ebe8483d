/*
 * Holds a RelativeLayout root, a ProgressBar and a WebView in final fields: the same views as
 * WebProgressBinding, without the floating action button.
 */
package app.bindings;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class WebProgressHolder {
  public final RelativeLayout root;

  public final ProgressBar progressBar;

  public final WebView webView;

  public WebProgressHolder(RelativeLayout root, ProgressBar progressBar,
      WebView webView) {
    this.root = root;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
