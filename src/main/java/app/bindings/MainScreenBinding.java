/*
 * Collects the views of a CoordinatorLayout screen into final fields: a floating action button,
 * text views, an icon, a CircleImageView, a ProgressBar, a RecyclerView and a clear button. The
 * fields are assigned once in the constructor and never change, so callers read them directly
 * without findViewById.
 */
package app.bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainScreenBinding {
  public final CoordinatorLayout root;

  public final FloatingActionButton fab;

  /**
   * This is a TextView, so it takes text rather than progress values; the same holds for
   * progressBar below.
   */
  public final TextView progressBar1;

  public final TextView subtitle;

  public final ImageView icon;

  public final CircleImageView linearTop;

  public final TextView progressBar;

  /**
   * This is the only ProgressBar among the fields, so any progress display on this screen goes
   * through it.
   */
  public final ProgressBar subtitle1;

  public final TextView edtUrlx;

  public final RecyclerView recycler;

  public final ImageView clearButton;

  public MainScreenBinding(CoordinatorLayout root, EditText edUrl,
      FloatingActionButton fab, TextView progressBar1,
      TextView subtitle, ImageView icon, TextView editText,
      CircleImageView linearTop, TextView progressBar,
      LinearLayout linearLayout, LinearLayout linearMid, ProgressBar subtitle1,
      LinearLayout linearBottom, TextView edtUrlx,
      RecyclerView recycler, ImageView clearButton) {
    this.root = root;
    this.fab = fab;
    this.progressBar1 = progressBar1;
    this.subtitle = subtitle;
    this.icon = icon;
    this.linearTop = linearTop;
    this.progressBar = progressBar;
    this.subtitle1 = subtitle1;
    this.edtUrlx = edtUrlx;
    this.recycler = recycler;
    this.clearButton = clearButton;
  }
}
