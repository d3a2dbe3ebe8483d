/*
 * Groups a LinearLayout root, an AppCompatImageView icon and a nested ToolbarBinding into final
 * fields, so callers reach them without id lookups.
 */
package app.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class HeaderBinding {
  public final LinearLayout root;

  public final AppCompatImageView icon;

  public final ToolbarBinding toolbar;

  public HeaderBinding(LinearLayout root, AppCompatImageView icon,
      TextView textView1, ToolbarBinding toolbar) {
    this.root = root;
    this.icon = icon;
    this.toolbar = toolbar;
  }
}
