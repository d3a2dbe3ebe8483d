/*
 * Holds a RelativeLayout row root and its TextView in final fields, assigned once in the
 * constructor.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextRowBinding {
  public final RelativeLayout root;

  public final TextView text;

  public TextRowBinding(RelativeLayout root, ImageView image,
      TextView text) {
    this.root = root;
    this.text = text;
  }
}
