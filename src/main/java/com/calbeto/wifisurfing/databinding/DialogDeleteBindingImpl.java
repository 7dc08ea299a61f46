/*
 * Wires the delete dialog layout to DialogDeleteBinding. mapBindings fills a five-slot array from
 * the id table, with the RelativeLayout root in slot 0. The private constructor casts slots 4, 2
 * and 3 into cancelBtn, flow and nextBtn. Because the layout binds no variables, a rebind only
 * resets mDirtyFlags.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeto.wifisurfing.R;

public final class DialogDeleteBindingImpl extends DialogDeleteBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // deleteTitle takes slot 1 but is not passed on, so it is located during mapping yet
        // reachable only through the root view.
        sViewsWithIds.put(R.id.deleteTitle, 1);
        sViewsWithIds.put(R.id.flow, 2);
        sViewsWithIds.put(R.id.nextBtn, 3);
        sViewsWithIds.put(R.id.cancelBtn, 4);
    }

    public DialogDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Setting bit 0 before requestRebind makes hasPendingBindings report true until the first
        // executeBindings runs.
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
