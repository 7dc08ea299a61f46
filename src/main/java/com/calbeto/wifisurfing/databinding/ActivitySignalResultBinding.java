/*
 * Holds final references to the signal result screen's five ConstraintLayout blocks, back icon,
 * title area and vpn text. It has the same field set and constructor order as the security result
 * binding.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySignalResultBinding extends ViewDataBinding {
  public final ConstraintLayout b1;

  public final ConstraintLayout b2;

  public final ConstraintLayout b3;

  public final ConstraintLayout b4;

  public final ConstraintLayout b5;

  public final AppCompatImageView back;

  public final View titleView;

  public final TextView vpn;

  public ActivitySignalResultBinding(Object _bindingComponent, View _root,
      ConstraintLayout b1, ConstraintLayout b2, ConstraintLayout b3, ConstraintLayout b4,
      ConstraintLayout b5, AppCompatImageView back, View titleView, TextView vpn) {
    // Passing 0 as the local field count means this binding observes no fields, and the eight
    // views are kept as fixed references.
    super(_bindingComponent, _root, 0);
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
