/*
 * Maps the start layout into a three-slot array: the root sits in slot 0, the logo in slot 1 and
 * the progress bar in slot 2. Only the progress bar is kept, as the field of ActivityStartBinding.
 * A dirty flag set on construction and by invalidateAll, and cleared by executeBindings, tells
 * hasPendingBindings whether a rebind is outstanding.
 */
package com.calbeto.wifisurfing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbeto.wifisurfing.R;

public final class ActivityStartBindingImpl extends ActivityStartBinding {
  /**
   * Two ids fill slots 1 and 2, leaving slot 0 for the root; together they fix the array size of
   * 3.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.progress, 2);
  }

  public long mDirtyFlags = -1;

  public ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, bindings(bindingComponent, root));
  }

  private ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, mapped from R.id.progress, must hold a ProgressBar for this cast to succeed.
    super(bindingComponent, root, (ProgressBar) bindings[2]);
    // view that has no field of its own
    AppCompatImageView logo = (AppCompatImageView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
    // 3 is one more than the highest slot, 2, so every mapped view has a place in the array.
    return ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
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
    // With nothing to bind, resetting the flag to 0 is enough for hasPendingBindings to return
    // false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
