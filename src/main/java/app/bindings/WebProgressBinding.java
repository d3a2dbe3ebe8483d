/*
 * Holds a RelativeLayout root with a floating action button, a ProgressBar and a WebView in final
 * fields. A screen can update the bar and the page through fields set once in the constructor.
 */
package app.bindings;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WebProgressBinding {
  public final RelativeLayout root;

  public final FloatingActionButton fab;

  public final ProgressBar progressBar;

  public final WebView webView;

  public WebProgressBinding(RelativeLayout root, FloatingActionButton fab,
      ProgressBar progressBar, WebView webView) {
    this.root = root;
    this.fab = fab;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
