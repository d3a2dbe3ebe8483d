/*
 * Holds a ScrollView root, two RecyclerViews and a nested ToolbarBinding in final fields, so
 * callers configure each list separately through its own field.
 */
package app.bindings;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding {
  public final ScrollView root;

  public final RecyclerView listTop;

  public final RecyclerView listBottom;

  public final ToolbarBinding toolbar;

  public ScrollListBinding(ScrollView root, RecyclerView listTop,
      RecyclerView listBottom, ToolbarBinding toolbar) {
    this.root = root;
    this.listTop = listTop;
    this.listBottom = listBottom;
    this.toolbar = toolbar;
  }
}
