/*
 * Binds the inflated ping result layout to its fields in the same way as
 * ActivityDiagnosisResultBindingImpl. Its table has no entry for R.id.one, so every id after
 * correct sits one slot lower. mapBindings fills the slot array from the static table, the private
 * constructor casts the slots for the superclass, and the dirty flags only record whether a rebind
 * is pending.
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

public final class ActivityPingResultBindingImpl extends ActivityPingResultBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; it holds -1 until the constructor sets it to 1.
     */
    public long mDirtyFlags = -1;

    public ActivityPingResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 slots: the root at 0 and ids 1 to 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private ActivityPingResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The shift in numbers: b1 is slot 5 here against 6 in the diagnosis binding, vpn 9
        // against 10 and b5 22 against 23, while back and titleView keep 2 and 1.
        super(bindingComponent, root, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[22], (AppCompatImageView) bindings[2], (View) bindings[1], (TextView) bindings[9]);
        // Views without a field of their own; the casts still check the inflated layout.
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
        // Registers this binding on the root so the view can lead back to it.
        root.setTag(R.id.dataBinding, this);
        // Written under the lock that hasPendingBindings and executeBindings also use.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a pass ending in executeBindings, which clears the flags.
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
        // Any id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so nothing ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run after the last invalidation.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags; the views keep whatever the layout gave them.
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Keep each index in step with the casts above: newIcon1 maps to 6, so bindings[6] must be
        // an AppCompatImageView or construction throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.titleView, 1);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.back, 2);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.history, 3);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.correct, 4);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b1, 5);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon1, 6);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newText1, 7);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB1, 8);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.vpn, 9);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b2, 10);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon2, 11);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB2, 12);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.signal, 13);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b3, 14);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon3, 15);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB3, 16);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.security, 17);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b4, 18);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon4, 19);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB4, 20);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.diagnosis, 21);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b5, 22);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon5, 23);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB5, 24);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.ping, 25);
    }
}
