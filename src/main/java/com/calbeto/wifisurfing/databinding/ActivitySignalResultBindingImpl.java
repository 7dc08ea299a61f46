/*
 * Maps the signal result layout into a 26-slot array, passes eight views up to
 * ActivitySignalResultBinding and casts the rest only to check their types. The dirty flag follows
 * the same cycle as in the other screens. Construction and invalidateAll set it to 1 under the
 * instance lock and call requestRebind. executeBindings sets it back to 0, and hasPendingBindings
 * reports whether it is nonzero.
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

public final class ActivitySignalResultBindingImpl extends ActivitySignalResultBinding {
  /**
   * Holds the same ids as the security result table except R.id.one, so each id from R.id.b1 on
   * sits one slot lower, e.g. vpn at 9 instead of 10.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.history, 3);
    sViewsWithIds.put(R.id.correct, 4);
    sViewsWithIds.put(R.id.b1, 5);
    sViewsWithIds.put(R.id.newIcon1, 6);
    sViewsWithIds.put(R.id.newText1, 7);
    sViewsWithIds.put(R.id.newB1, 8);
    sViewsWithIds.put(R.id.vpn, 9);
    sViewsWithIds.put(R.id.b2, 10);
    sViewsWithIds.put(R.id.newIcon2, 11);
    sViewsWithIds.put(R.id.newB2, 12);
    sViewsWithIds.put(R.id.signal, 13);
    sViewsWithIds.put(R.id.b3, 14);
    sViewsWithIds.put(R.id.newIcon3, 15);
    sViewsWithIds.put(R.id.newB3, 16);
    sViewsWithIds.put(R.id.security, 17);
    sViewsWithIds.put(R.id.b4, 18);
    sViewsWithIds.put(R.id.newIcon4, 19);
    sViewsWithIds.put(R.id.newB4, 20);
    sViewsWithIds.put(R.id.diagnosis, 21);
    sViewsWithIds.put(R.id.b5, 22);
    sViewsWithIds.put(R.id.newIcon5, 23);
    sViewsWithIds.put(R.id.newB5, 24);
    sViewsWithIds.put(R.id.ping, 25);
  }

  /**
   * Starts at -1 from this initializer, is set to 1 by the constructor and drops to 0 once
   * executeBindings runs.
   */
  public long mDirtyFlags = -1;

  public ActivitySignalResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, bindings(bindingComponent, root));
  }

  private ActivitySignalResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // b1 to b5 come from slots 5, 10, 14, 18 and 22, back from 2, titleView from 1 and vpn from 9;
    // a wrong slot gives a ClassCastException or the wrong view.
    super(bindingComponent, root, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[22], (AppCompatImageView) bindings[2], (View) bindings[1], (TextView) bindings[9]);
    // views that have no field of their own
    TextView correct = (TextView) bindings[4];
    TextView diagnosis = (TextView) bindings[21];
    AppCompatImageView history = (AppCompatImageView) bindings[3];
    TextView newB1 = (TextView) bindings[8];
    TextView newB2 = (TextView) bindings[12];
    TextView newB3 = (TextView) bindings[16];
    TextView newB4 = (TextView) bindings[20];
    TextView newB5 = (TextView) bindings[24];
    AppCompatImageView newIcon1 = (AppCompatImageView) bindings[6];
    AppCompatImageView newIcon2 = (AppCompatImageView) bindings[11];
    AppCompatImageView newIcon3 = (AppCompatImageView) bindings[15];
    AppCompatImageView newIcon4 = (AppCompatImageView) bindings[19];
    AppCompatImageView newIcon5 = (AppCompatImageView) bindings[23];
    TextView newText1 = (TextView) bindings[7];
    TextView ping = (TextView) bindings[25];
    TextView security = (TextView) bindings[17];
    TextView signal = (TextView) bindings[13];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Ties the binding to the root view under R.id.dataBinding, so the binding can be found again
    // from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Queues executeBindings for the next binding pass rather than running it at once.
    requestRebind();
  }

  private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
    // 26 is one past the highest slot, 25, used by R.id.ping.
    return ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds);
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
      // Any nonzero value counts as pending, so both the constructor's 1 and invalidateAll's 1
      // make this return true until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Accepts any variable id without keeping it, since no variable is declared here.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole rebind, because no view values depend on data.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
