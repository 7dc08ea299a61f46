/*
 * Wraps the result screen's layout in typed view references and tracks whether a rebind is
 * pending. The static slot table drives mapBindings, which fills an eight-slot array, and the
 * constructor passes chosen slots up to ActivityResultBinding's fields. The constructor and
 * invalidateAll set a single dirty flag under the instance lock, and executeBindings clears it,
 * having no expressions to evaluate.
 */
package com.calbeto.wifisurfing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbeto.wifisurfing.R;

public final class ActivityResultBindingImpl extends ActivityResultBinding {
  /**
   * Maps view ids to array slots, with slot 0 reserved for the root; the highest slot, 7, is why
   * mapBindings is asked for 8 entries.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.history, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.nextBtn, 6);
    sViewsWithIds.put(R.id.adView, 7);
  }

  /**
   * Nonzero means a rebind is pending; this -1 is set after the superclass constructor returns and
   * is then replaced by 1 before construction ends.
   */
  public long mDirtyFlags = -1;

  public ActivityResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, bindings(bindingComponent, root));
  }

  private ActivityResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast follows the slot table, e.g. R.id.adView is slot 7 and becomes the FrameLayout
    // argument; a view of another type there throws ClassCastException.
    super(bindingComponent, root, (FrameLayout) bindings[7], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (View) bindings[1]);
    // views that have no field of their own
    AppCompatImageView history = (AppCompatImageView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets code holding only the view find
    // this binding again.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
    return ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
