/*
 * Holds a LinearLayout root, six CardView tiles and a nested ToolbarBinding in final fields.
 * Callers reach each view through its field instead of looking it up by id. Each field is set once
 * in the constructor.
 */
package app.bindings;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public final class CardGridBinding {
  public final LinearLayout root;

  public final CardView card1;

  public final CardView card2;

  public final CardView card3;

  public final CardView card4;

  public final CardView card5;

  public final CardView card6;

  public final ToolbarBinding toolbar;

  public CardGridBinding(LinearLayout root, CardView card1,
      CardView linearTop, CardView linearBottom,
      CardView card2, CardView card3, CardView card4,
      CardView card5, CardView linearMid2,
      CardView card6, ToolbarBinding toolbar) {
    this.root = root;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.card6 = card6;
    this.toolbar = toolbar;
  }
}
