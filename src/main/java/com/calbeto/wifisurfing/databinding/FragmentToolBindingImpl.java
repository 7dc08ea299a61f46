/*
 * Binds the tool fragment layout to FragmentToolBinding. The static table gives eighteen ids slots
 * 1 to 18, and mapBindings fills a nineteen-slot array with the ConstraintLayout root at slot 0.
 * The private constructor keeps five of those views as fields. No variables or observed fields
 * exist, so executeBindings only clears the mDirtyFlags value that the constructor or
 * invalidateAll set.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeto.wifisurfing.R;

public final class FragmentToolBindingImpl extends FragmentToolBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.one, 2);
        // The icon, signal, security, diagnosis and test views and la are mapped into slots, but
        // no field receives them.
        sViewsWithIds.put(R.id.oneIcon, 3);
        sViewsWithIds.put(R.id.signalT, 4);
        sViewsWithIds.put(R.id.signalB, 5);
        sViewsWithIds.put(R.id.two, 6);
        sViewsWithIds.put(R.id.twoIcon, 7);
        sViewsWithIds.put(R.id.securityT, 8);
        sViewsWithIds.put(R.id.securityB, 9);
        sViewsWithIds.put(R.id.three, 10);
        sViewsWithIds.put(R.id.threeIcon, 11);
        sViewsWithIds.put(R.id.diagnosisT, 12);
        sViewsWithIds.put(R.id.threeB, 13);
        sViewsWithIds.put(R.id.four, 14);
        sViewsWithIds.put(R.id.fourIcon, 15);
        sViewsWithIds.put(R.id.testT, 16);
        sViewsWithIds.put(R.id.testB, 17);
        sViewsWithIds.put(R.id.la, 18);
    }

    public FragmentToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private FragmentToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 14, 2, 10, 1 and 6 go to four, one, three, titleView and two, matching the base
        // constructor's alphabetical parameter order. All five are cast to plain View.
        super(bindingComponent, root
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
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
        // Bit 0 marks the binding dirty, so requestRebind schedules a pass and hasPendingBindings
        // returns true until that pass runs.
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
