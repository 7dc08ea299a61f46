/*
 * Declares the typed view fields of the diagnosis result screen that the generated binding fills
 * in: five ConstraintLayout rows, a back image, a title view and one text view.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDiagnosisResultBinding extends ViewDataBinding {
    public final ConstraintLayout b1;
    public final ConstraintLayout b2;
    public final ConstraintLayout b3;
    public final ConstraintLayout b4;
    public final ConstraintLayout b5;
    public final AppCompatImageView back;
    public final View titleView;
    public final TextView vpn;

    public ActivityDiagnosisResultBinding(Object bindingComponent, View root, ConstraintLayout b1, ConstraintLayout b2, ConstraintLayout b3, ConstraintLayout b4, ConstraintLayout b5, AppCompatImageView back, View titleView, TextView vpn) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked, which matches
        // the Impl's onFieldChange never asking for a rebind.
        super(bindingComponent, root, 0);
        this.b1 = b1;
        this.b2 = b2;
        this.b3 = b3;
        this.b4 = b4;
        this.b5 = b5;
        this.back = back;
        this.titleView = titleView;
        this.vpn = vpn;
    }
}
