/*
 * Connects the home fragment layout to FragmentHomeBinding. The static table gives 28 view ids
 * slots 1 to 28. mapBindings walks the view tree under root into a 29-slot array with the
 * ConstraintLayout root in slot 0, and the private constructor casts 23 of those slots into the
 * base class fields. The layout declares no variables or observed fields, so the rebind cycle is
 * only bookkeeping. The constructor and invalidateAll set bit 0 of mDirtyFlags and call
 * requestRebind, and executeBindings clears the flags without touching any view.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeto.wifisurfing.R;

public final class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.history, 2);
        sViewsWithIds.put(R.id.adView, 3);
        sViewsWithIds.put(R.id.start, 4);
        sViewsWithIds.put(R.id.end, 5);
        // startA (slot 6), endA (9), middleA1 (15), middleB1 (18) and middleC1 (21) are mapped but
        // handed to no field, so they can be reached only through the root view.
        sViewsWithIds.put(R.id.startA, 6);
        sViewsWithIds.put(R.id.startB, 7);
        sViewsWithIds.put(R.id.downWait, 8);
        sViewsWithIds.put(R.id.endA, 9);
        sViewsWithIds.put(R.id.endB, 10);
        sViewsWithIds.put(R.id.upWait, 11);
        sViewsWithIds.put(R.id.middle, 12);
        sViewsWithIds.put(R.id.middleA, 13);
        sViewsWithIds.put(R.id.middleB, 14);
        sViewsWithIds.put(R.id.middleA1, 15);
        sViewsWithIds.put(R.id.middleA2, 16);
        sViewsWithIds.put(R.id.pingWait, 17);
        sViewsWithIds.put(R.id.middleB1, 18);
        sViewsWithIds.put(R.id.middleB2, 19);
        sViewsWithIds.put(R.id.jitterWait, 20);
        sViewsWithIds.put(R.id.middleC1, 21);
        sViewsWithIds.put(R.id.middleC2, 22);
        sViewsWithIds.put(R.id.lossWait, 23);
        sViewsWithIds.put(R.id.go, 24);
        sViewsWithIds.put(R.id.goC, 25);
        sViewsWithIds.put(R.id.goB, 26);
        sViewsWithIds.put(R.id.surfingView, 27);
        sViewsWithIds.put(R.id.statusText, 28);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 29 is slot 0 for the root plus the 28 ids in the table. A new id needs both
        // a table entry and a bigger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, not slot order:
        // adView comes first from slot 3 and upWait last from slot 11. A cast fails at runtime if
        // the view at that id in the layout has a different type.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (com.calbeto.wifisurfing.view.SurfingView) bindings[27]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
