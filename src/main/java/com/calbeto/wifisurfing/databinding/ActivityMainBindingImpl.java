/*
 * Binds the inflated main layout to its fourteen fields. mapBindings fills a 15-slot array from
 * the static id table, the private constructor casts each slot to the type its field needs, and
 * the binding registers itself on the root. Every mapped slot becomes a field, so no view is kept
 * only as a local here.
 */
package com.calbeto.wifisurfing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbeto.wifisurfing.R;
import com.calbeto.wifisurfing.view.NavigationView;
import com.calbeto.wifisurfing.view.NoScrollViewPager;

public final class ActivityMainBindingImpl extends ActivityMainBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0 plus ids 1 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order: four is slot 5, home 6, navigationView 1
        // and vp 14. A view of another type under one of these ids fails its cast here.
        super(bindingComponent, root, (View) bindings[5], (NavigationView) bindings[6], (TextView) bindings[7], (View) bindings[1], (View) bindings[2], (NavigationView) bindings[12], (TextView) bindings[13], (View) bindings[4], (NavigationView) bindings[8], (TextView) bindings[9], (View) bindings[3], (NoScrollViewPager) bindings[14], (NavigationView) bindings[10], (TextView) bindings[11]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the root view lead back to this binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules the pass that calls executeBindings.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending, so both -1 and 1 qualify.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flags; nothing is pushed to the views.
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Each R.id below names the slot its view lands in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.navigationView, 1);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.one, 2);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.two, 3);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.three, 4);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.four, 5);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.home, 6);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.homeText, 7);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.tool, 8);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.toolText, 9);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.vpn, 10);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.vpnText, 11);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.set, 12);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.setText, 13);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.vp, 14);
    }
}
