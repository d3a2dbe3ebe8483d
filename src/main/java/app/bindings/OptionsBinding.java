/*
 * Holds a ConstraintLayout root with a LinearLayout container, three CheckBoxes, two ImageButtons
 * and a SpinKitView spinner in final fields, each set once by the constructor.
 */
package app.bindings;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

public final class OptionsBinding {
  public final ConstraintLayout root;

  public final LinearLayout container;

  public final CheckBox checkA;

  public final CheckBox checkB;

  public final CheckBox checkC;

  public final ImageButton buttonA;

  public final SpinKitView spinner1;

  public final ImageButton buttonB;

  public OptionsBinding(ConstraintLayout root, LinearLayout container,
      CheckBox checkA, CheckBox checkB, CheckBox checkC,
      ImageButton buttonA, RelativeLayout llDownload,
      TextView path, SpinKitView spinner, TextView text1,
      TextView text2, ImageButton buttonB) {
    this.root = root;
    this.container = container;
    this.checkA = checkA;
    this.checkB = checkB;
    this.checkC = checkC;
    this.buttonA = buttonA;
    // The constructor's spinner parameter is stored under the name spinner1, so callers must use
    // that field name to reach it.
    this.spinner1 = spinner;
    this.buttonB = buttonB;
  }
}
