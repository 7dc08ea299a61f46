/*
 * Binds the fragment layout to FragmentSetBinding. The static table assigns twelve ids to slots 1
 * to 12, and mapBindings fills a thirteen-slot array with the ConstraintLayout root in slot 0. The
 * private constructor passes six of those slots to the base class. With no variables or observable
 * fields, the rebind cycle only sets and clears mDirtyFlags.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeto.wifisurfing.R;

public final class FragmentSetBindingImpl extends FragmentSetBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        // logo, name, a, startA, b and c (slots 2, 3, 6, 7, 10 and 12) are mapped but kept in no
        // field, so only the root view reaches them.
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.version, 4);
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.a, 6);
        sViewsWithIds.put(R.id.startA, 7);
        sViewsWithIds.put(R.id.monica, 8);
        sViewsWithIds.put(R.id.monicaA, 9);
        sViewsWithIds.put(R.id.b, 10);
        sViewsWithIds.put(R.id.monicaB, 11);
        sViewsWithIds.put(R.id.c, 12);
    }

    public FragmentSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order of monica, monicaA, monicaB, start, titleView
        // and version, taking slots 8, 9, 11, 5, 1 and 4.
        super(bindingComponent, root
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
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
