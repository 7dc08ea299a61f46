/*
 * Binds the inflated history layout to its three fields, using the same flow as the other Impl
 * classes. mapBindings fills a 12-slot array from the static id table, the private constructor
 * passes the typed slots up and registers itself on the root, and the dirty flags only track
 * whether a rebind is pending.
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

public final class ActivityHistoryBindingImpl extends ActivityHistoryBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at 0 and the 11 ids below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // back is slot 2, recyclerView 11 and titleView 1, matching the table below.
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (RecyclerView) bindings[11], (View) bindings[1]);
        // Views without a field of their own; the casts still check the inflated layout.
        TextView date = (TextView) bindings[6];
        TextView down = (TextView) bindings[7];
        AppCompatImageView history = (AppCompatImageView) bindings[3];
        ConstraintLayout middleView = (ConstraintLayout) bindings[4];
        AppCompatImageView next = (AppCompatImageView) bindings[10];
        TextView ping = (TextView) bindings[9];
        TextView startView = (TextView) bindings[5];
        TextView up = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings.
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending from construction or invalidateAll until executeBindings resets the flags to 0.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Clears the flags only; no view is updated here.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // The indices must stay in step with the casts in the constructor: date is 6, so
        // bindings[6] must be a TextView or the cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.titleView, 1);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.back, 2);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.history, 3);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.middleView, 4);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.startView, 5);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.date, 6);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.down, 7);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.up, 8);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.ping, 9);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.next, 10);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.recyclerView, 11);
    }
}
