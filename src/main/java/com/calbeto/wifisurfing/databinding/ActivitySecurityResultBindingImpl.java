/*
 * Maps the security result layout into a 27-slot array and passes eight of its views to
 * ActivitySecurityResultBinding. The other views are only cast to their types and not kept. A
 * dirty flag under the instance lock links the calls: the constructor and invalidateAll set it to
 * 1 and call requestRebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package com.calbeto.wifisurfing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbeto.wifisurfing.R;

public final class ActivitySecurityResultBindingImpl extends ActivitySecurityResultBinding {
  /**
   * Slots 1 to 26 are taken by the ids below and slot 0 by the root, so the highest slot, 26,
   * fixes the array length of 27 in bindings.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.history, 3);
    sViewsWithIds.put(R.id.correct, 4);
    sViewsWithIds.put(R.id.one, 5);
    sViewsWithIds.put(R.id.b1, 6);
    sViewsWithIds.put(R.id.newIcon1, 7);
    sViewsWithIds.put(R.id.newText1, 8);
    sViewsWithIds.put(R.id.newB1, 9);
    sViewsWithIds.put(R.id.vpn, 10);
    sViewsWithIds.put(R.id.b2, 11);
    sViewsWithIds.put(R.id.newIcon2, 12);
    sViewsWithIds.put(R.id.newB2, 13);
    sViewsWithIds.put(R.id.signal, 14);
    sViewsWithIds.put(R.id.b3, 15);
    sViewsWithIds.put(R.id.newIcon3, 16);
    sViewsWithIds.put(R.id.newB3, 17);
    sViewsWithIds.put(R.id.security, 18);
    sViewsWithIds.put(R.id.b4, 19);
    sViewsWithIds.put(R.id.newIcon4, 20);
    sViewsWithIds.put(R.id.newB4, 21);
    sViewsWithIds.put(R.id.diagnosis, 22);
    sViewsWithIds.put(R.id.b5, 23);
    sViewsWithIds.put(R.id.newIcon5, 24);
    sViewsWithIds.put(R.id.newB5, 25);
    sViewsWithIds.put(R.id.ping, 26);
  }

  /**
   * Becomes 1 during construction and stays 1 until executeBindings runs and sets it to 0.
   */
  public long mDirtyFlags = -1;

  public ActivitySecurityResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, bindings(bindingComponent, root));
  }

  private ActivitySecurityResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must line up with the slot table: b1 to b5 come from slots 6, 11, 15, 19 and 23,
    // back from 2, titleView from 1 and vpn from 10.
    super(bindingComponent, root, (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[23], (AppCompatImageView) bindings[2], (View) bindings[1], (TextView) bindings[10]);
    // views that have no field of their own
    TextView correct = (TextView) bindings[4];
    TextView diagnosis = (TextView) bindings[22];
    AppCompatImageView history = (AppCompatImageView) bindings[3];
    TextView newB1 = (TextView) bindings[9];
    TextView newB2 = (TextView) bindings[13];
    TextView newB3 = (TextView) bindings[17];
    TextView newB4 = (TextView) bindings[21];
    TextView newB5 = (TextView) bindings[25];
    AppCompatImageView newIcon1 = (AppCompatImageView) bindings[7];
    AppCompatImageView newIcon2 = (AppCompatImageView) bindings[12];
    AppCompatImageView newIcon3 = (AppCompatImageView) bindings[16];
    AppCompatImageView newIcon4 = (AppCompatImageView) bindings[20];
    AppCompatImageView newIcon5 = (AppCompatImageView) bindings[24];
    TextView newText1 = (TextView) bindings[8];
    TextView one = (TextView) bindings[5];
    TextView ping = (TextView) bindings[26];
    TextView security = (TextView) bindings[18];
    TextView signal = (TextView) bindings[14];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view so that a later lookup from the view returns this
    // instance instead of building another.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules executeBindings; here that only resets the dirty flag, as no view values are
    // computed.
    requestRebind();
  }

  private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
    return ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds);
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
      // Reading under the same lock as the writers ensures a flag set by invalidateAll on another
      // thread is seen; after executeBindings it reads 0 and this returns false.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns true for any variable id and stores nothing, as this binding has no variable
      // fields.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public final void executeBindings() {
    // No expressions are bound, so clearing the flag is all that marks the binding as up to date.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
