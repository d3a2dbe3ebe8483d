/*
 * Holds a LinearLayout root, a RecyclerView list and an AppCompat SearchView in final fields, each
 * set once in the constructor.
 */
package app.bindings;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding {
  public final LinearLayout root;

  public final RecyclerView list;

  public final SearchView searchView;

  public SearchListBinding(LinearLayout root, RecyclerView list,
      SearchView searchView) {
    this.root = root;
    this.list = list;
    this.searchView = searchView;
  }
}
