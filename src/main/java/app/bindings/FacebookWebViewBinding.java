/*
 * Inflates a screen layout and collects its buttons, link and clipboard text views, status-bar
 * view and WebView into final fields. The static inflate method looks up each required view by id
 * in a fixed order. It then builds the binding from the results, or throws if any lookup returns
 * null.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welverex.hadiindir.R;

/** ViewBinding for {@code activity_facebook_private_webview.xml}. */
public final class FacebookWebViewBinding {
  public final RelativeLayout root;

  public final LinearLayout btnBack;

  public final ImageView btnClose;

  public final ImageView btnHome;

  public final LinearLayout btnNext;

  public final ImageView btnPaste;

  public final ImageView btnLogout;

  public final TextView txtLink;

  public final TextView txtClipboard;

  public final View statusBar;

  public final WebView webView;

  public FacebookWebViewBinding(RelativeLayout root, LinearLayout btnBack,
      ImageView btnClose, ImageView btnHome, LinearLayout btnNext,
      ImageView btnPaste, ImageView btnLogout,
      RelativeLayout llLinkWeb, RelativeLayout rlBottom,
      TextView txtLink, TextView txtClipboard, View statusBar,
      WebView webView) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnHome = btnHome;
    this.btnNext = btnNext;
    this.btnPaste = btnPaste;
    this.btnLogout = btnLogout;
    this.txtLink = txtLink;
    this.txtClipboard = txtClipboard;
    this.statusBar = statusBar;
    this.webView = webView;
  }

  /**
   * The layout is inflated with a null parent and attachToRoot false, so the returned root is
   * detached until the caller places it, for example with setContentView(binding.root).
   */
  public static FacebookWebViewBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_facebook_private_webview, null, false);
    // id always holds the id of the lookup in progress, so an early exit from the block still
    // knows which view was not found.
    int id;
    // A failed lookup breaks out of this labeled block and falls through to the error code after
    // it. Because the lookups run in the order shown, only the first missing view is reported.
    missingId: {
      id = R.id.btnBackBrowse;
      LinearLayout btnBack = root.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCloseBrowse;
      ImageView btnClose = root.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHomeBrowse;
      ImageView btnHome = root.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnNextBrowse;
      LinearLayout btnNext = root.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPasteUrl;
      ImageView btnPaste = root.findViewById(id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnlogoutfb;
      ImageView btnLogout = root.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // These two containers are required too, so a layout without them fails inflate just like
      // one missing a button.
      id = R.id.llLinkWeb;
      RelativeLayout llLinkWeb = root.findViewById(id);
      if (llLinkWeb == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = root.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.txtLinkWeb;
      TextView txtLink = root.findViewById(id);
      if (txtLink == null) {
        break missingId;
      }

      id = R.id.txtNumberClipboard;
      TextView txtClipboard = root.findViewById(id);
      if (txtClipboard == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBar = root.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.webViewFacebook;
      WebView webView = root.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FacebookWebViewBinding((RelativeLayout) root, btnBack, btnClose, btnHome, btnNext,
          btnPaste, btnLogout, llLinkWeb, rlBottom, txtLink, txtClipboard, statusBar, webView);
    }
    // This is reached only through a break. getResourceName gives the package:type/entry form, so
    // a missing btnHomeBrowse yields a message ending in id/btnHomeBrowse.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
