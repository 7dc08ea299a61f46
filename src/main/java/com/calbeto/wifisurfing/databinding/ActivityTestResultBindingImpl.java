/*
 * Builds ActivityTestResultBinding from an inflated layout. A static table gives 40 view ids the
 * slots 1 to 40, and the constructor has mapBindings fill a 41-slot array from the root. It then
 * hands 19 of those views to the superclass and tags the root with this binding. No variables or
 * observable fields exist, so the remaining methods only track whether a rebind is pending:
 * invalidateAll raises mDirtyFlags, hasPendingBindings reads it and executeBindings clears it,
 * each under this object's lock.
 */
package com.calbeto.wifisurfing.databinding;

import com.calbeto.wifisurfing.R;

public final class ActivityTestResultBindingImpl extends ActivityTestResultBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index of that view in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.start, 4);
        sViewsWithIds.put(R.id.end, 5);
        sViewsWithIds.put(R.id.startA, 6);
        sViewsWithIds.put(R.id.startB, 7);
        sViewsWithIds.put(R.id.endA, 8);
        sViewsWithIds.put(R.id.endB, 9);
        sViewsWithIds.put(R.id.middle, 10);
        sViewsWithIds.put(R.id.middleA, 11);
        sViewsWithIds.put(R.id.middleB, 12);
        sViewsWithIds.put(R.id.middleA1, 13);
        sViewsWithIds.put(R.id.middleA2, 14);
        sViewsWithIds.put(R.id.middleB1, 15);
        sViewsWithIds.put(R.id.middleB2, 16);
        sViewsWithIds.put(R.id.middleC1, 17);
        sViewsWithIds.put(R.id.middleC2, 18);
        sViewsWithIds.put(R.id.retry, 19);
        sViewsWithIds.put(R.id.b1, 20);
        sViewsWithIds.put(R.id.newIcon1, 21);
        sViewsWithIds.put(R.id.newText1, 22);
        sViewsWithIds.put(R.id.newB1, 23);
        sViewsWithIds.put(R.id.vpn, 24);
        sViewsWithIds.put(R.id.b2, 25);
        sViewsWithIds.put(R.id.newIcon2, 26);
        sViewsWithIds.put(R.id.newB2, 27);
        sViewsWithIds.put(R.id.signal, 28);
        sViewsWithIds.put(R.id.b3, 29);
        sViewsWithIds.put(R.id.newIcon3, 30);
        sViewsWithIds.put(R.id.newB3, 31);
        sViewsWithIds.put(R.id.security, 32);
        sViewsWithIds.put(R.id.b4, 33);
        sViewsWithIds.put(R.id.newIcon4, 34);
        sViewsWithIds.put(R.id.newB4, 35);
        sViewsWithIds.put(R.id.diagnosis, 36);
        sViewsWithIds.put(R.id.b5, 37);
        sViewsWithIds.put(R.id.newIcon5, 38);
        sViewsWithIds.put(R.id.newB5, 39);
        sViewsWithIds.put(R.id.ping, 40);
    }

    public ActivityTestResultBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The array size of 41 is one above the highest slot in sViewsWithIds, with slot 0 left
        // for the root view. mapBindings is static and runs as an argument to this(...), so the
        // views are found before any superclass constructor code.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityTestResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so the
        // first comes from slot 20 and the last from slot 1. Each cast throws ClassCastException
        // during construction if the layout's view with that id has another type. Slots such as 6,
        // 8, 13 and 21 to 24 are filled by mapBindings but never passed on.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the binding can later be
        // found from the root view alone.
        root.setTag(R.id.dataBinding, this);
        // By now the field initializer has set mDirtyFlags to all ones; this call lowers it to 1
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether the all-ones start value or the 1 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // This layout has no variables, so any id and value are accepted and ignored, and every
        // call returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the only work is to reset the flag, after which
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
