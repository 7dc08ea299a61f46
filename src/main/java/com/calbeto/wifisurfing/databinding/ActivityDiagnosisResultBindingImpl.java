/*
 * Connects the inflated diagnosis result layout to its binding fields. The public constructor has
 * ViewDataBinding.mapBindings collect views into a slot array using the id-to-slot table in the
 * static block, then the private constructor passes the typed slots to the superclass and
 * registers itself on the root. The dirty flags only mark whether a rebind is pending, and
 * executeBindings clears them without writing any view values.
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

public final class ActivityDiagnosisResultBindingImpl extends ActivityDiagnosisResultBinding {
    /**
     * Maps a view id to its slot index in the bindings array; slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public ActivityDiagnosisResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 slots: the root at 0 plus the 26 ids below, numbered 1 to 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private ActivityDiagnosisResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: b1 is slot 6 because
        // R.id.b1 maps to 6, back is 2, titleView 1 and vpn 10. A layout change means updating
        // these indices and the table together.
        super(bindingComponent, root, (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[23], (AppCompatImageView) bindings[2], (View) bindings[1], (TextView) bindings[10]);
        // Views without a field of their own; the casts still check the inflated layout.
        TextView correct = (TextView) bindings[4];
        TextView diagnosis = (TextView) bindings[22];
        AppCompatImageView history = (AppCompatImageView) bindings[3];
        TextView newB1 = (TextView) bindings[9];
        TextView newB2 = (TextView) bindings[13];
        TextView newB3 = (TextView) bindings[17];
        TextView newB4 = (TextView) bindings[21];
        TextView newB5 = (TextView) bindings[25];
        AppCompatImageView newIcon1 = (AppCompatImageView) bindings[7];
        AppCompatImageView newIcon2 = (AppCompatImageView) bindings[12];
        AppCompatImageView newIcon3 = (AppCompatImageView) bindings[16];
        AppCompatImageView newIcon4 = (AppCompatImageView) bindings[20];
        AppCompatImageView newIcon5 = (AppCompatImageView) bindings[24];
        TextView newText1 = (TextView) bindings[8];
        TextView one = (TextView) bindings[5];
        TextView ping = (TextView) bindings[26];
        TextView security = (TextView) bindings[18];
        TextView signal = (TextView) bindings[14];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets code holding only the root view find this binding.
        root.setTag(R.id.dataBinding, this);
        // Flags are written under the same lock that hasPendingBindings and executeBindings use.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings, which sets the flags back to 0.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Each slot from 1 to 26 is used once, for example one is 5 and ping is 26. A view of
        // another type under one of these ids fails its cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.titleView, 1);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.back, 2);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.history, 3);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.correct, 4);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.one, 5);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b1, 6);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon1, 7);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newText1, 8);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB1, 9);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.vpn, 10);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b2, 11);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon2, 12);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB2, 13);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.signal, 14);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b3, 15);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon3, 16);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB3, 17);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.security, 18);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b4, 19);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon4, 20);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB4, 21);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.diagnosis, 22);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.b5, 23);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newIcon5, 24);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.newB5, 25);
        sViewsWithIds.put(com.calbeto.wifisurfing.R.id.ping, 26);
    }
}
