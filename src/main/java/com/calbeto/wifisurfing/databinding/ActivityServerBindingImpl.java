/*
 * Maps the server layout into an eight-slot array and passes the back icon, RecyclerView,
 * selection background and title view to ActivityServerBinding. The remaining views are cast to
 * their types but not kept. A dirty flag under the instance lock marks pending work: construction
 * and invalidateAll set it, and executeBindings clears it without changing any view.
 */
package com.calbeto.wifisurfing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeto.wifisurfing.R;

public final class ActivityServerBindingImpl extends ActivityServerBinding {
  /**
   * Slot numbers index the array mapBindings returns; R.id.recyclerView at 7 is the highest, so
   * the array needs 8 entries.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.one, 3);
    sViewsWithIds.put(R.id.selectBg, 4);
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.two, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
  }

  public long mDirtyFlags = -1;

  public ActivityServerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, bindings(bindingComponent, root));
  }

  private ActivityServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes back, 7 recyclerView, 4 selectBg and 1 titleView; selectBg and titleView are
    // taken as plain View, so any view type fits those slots.
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (RecyclerView) bindings[7], (View) bindings[4], (View) bindings[1]);
    // views that have no field of their own
    AppCompatImageView icon = (AppCompatImageView) bindings[5];
    TextView one = (TextView) bindings[3];
    TextView two = (TextView) bindings[6];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
    // The 8 here must stay one above the highest slot in sViewsWithIds, or that view has no place
    // in the array.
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
      // Reports every variable id as accepted even though no field receives it.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false for all changes, so nothing observed here ever asks for a rebind.
      return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
