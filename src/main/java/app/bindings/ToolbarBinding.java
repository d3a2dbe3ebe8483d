/*
 * Wraps a MaterialToolbar so other bindings can hold it as a nested toolbar field.
 */
package app.bindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding {
  public final MaterialToolbar root;

  public ToolbarBinding(MaterialToolbar rootView, MaterialToolbar root) {
    this.root = root;
  }
}
