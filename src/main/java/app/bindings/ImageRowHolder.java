/*
 * Holds a RelativeLayout row root and its two ImageViews in final fields, assigned once in the
 * constructor.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageRowHolder {
  public final RelativeLayout root;

  public final ImageView icon;

  public final ImageView image;

  public ImageRowHolder(RelativeLayout root, ImageView icon, ImageView image) {
    this.root = root;
    this.icon = icon;
    this.image = image;
  }
}
