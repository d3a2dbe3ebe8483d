/*
 * Inflates a layout whose root is a ConstraintLayout holding one required WebView, and exposes
 * both through final fields. inflate looks up the WebView by id and throws NullPointerException
 * naming that id if it is absent, so a returned binding always has a non-null browser.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welverex.hadiindir.R;

/** ViewBinding for {@code activity_get_link_through_webview.xml}. */
public final class LinkWebViewBinding {
  public final ConstraintLayout root;

  public final WebView browser;

  public LinkWebViewBinding(ConstraintLayout root, WebView browser) {
    this.root = root;
    this.browser = browser;
  }

  public static LinkWebViewBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_get_link_through_webview, null, false);
    int id;
    missingId: {
      id = R.id.browser;
      WebView browser = root.findViewById(id);
      if (browser == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new LinkWebViewBinding((ConstraintLayout) root, browser);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
