/*
 * Finds the VPN tab's views once and keeps the rebind bookkeeping. The public constructor collects
 * the views into slots through sViewsWithIds. The private one hands them to the base class, tags
 * the root with this binding and marks one bind pending. invalidateAll, hasPendingBindings and
 * executeBindings then set, read and clear the same mDirtyFlags under this object's lock.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeto.wifisurfing.R;

/**
 * Binds the VPN tab with a ConstraintLayout root. It has no variables, so binding only clears the
 * flags.
 */
public final class FragmentVpnBindingImpl extends FragmentVpnBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot in the array that mapBindings fills; slot 0 is the root, so
        // these slots run from 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.outImg, 1);
        sViewsWithIds.put(R.id.inImg, 2);
        sViewsWithIds.put(R.id.animatorImg, 3);
        sViewsWithIds.put(R.id.nextBtn, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.selectBg, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }

    public FragmentVpnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one more than the highest slot (9, the ad container); any lower and that view
        // would get no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentVpnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the ad container in slot 9 goes first and
        // the time label in slot 5 goes last.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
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
