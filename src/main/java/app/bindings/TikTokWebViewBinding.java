/*
 * Inflates a screen layout and binds its image button, ProgressBar, AppCompat Toolbar and WebView
 * to final fields. The static inflate looks these up by id in a fixed order. It throws
 * NullPointerException naming the first id not found, so any binding it returns has all four views
 * present.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.welverex.hadiindir.R;

/** ViewBinding for {@code activity_tik_tok_download_webview.xml}. */
public final class TikTokWebViewBinding {
  public final RelativeLayout root;

  public final ImageView openTikTok;

  public final ProgressBar progress;

  public final Toolbar toolbar;

  public final WebView webView;

  public TikTokWebViewBinding(RelativeLayout root, ImageView openTikTok,
      ProgressBar progress, Toolbar toolbar, WebView webView) {
    this.root = root;
    this.openTikTok = openTikTok;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public static TikTokWebViewBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_tik_tok_download_webview, null, false);
    // id is left holding the lookup in progress, so the error after the block names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.opentiktok;
      ImageView openTikTok = root.findViewById(id);
      if (openTikTok == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progress = root.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tool12;
      Toolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewscan;
      WebView webView = root.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new TikTokWebViewBinding((RelativeLayout) root, openTikTok, progress, toolbar, webView);
    }
    // For example, a missing progressBar gives a message ending in id/progressBar, because
    // getResourceName returns the package:type/entry form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
