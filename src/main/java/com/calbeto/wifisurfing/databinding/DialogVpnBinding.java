/*
 * Holds the VPN dialog's flow image, its next-button text view and the Lottie animation view named
 * sky. Each is assigned once in the constructor and declared non-null. The 0 given to
 * ViewDataBinding means the binding observes no fields.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogVpnBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView flow;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final LottieAnimationView sky;

  public DialogVpnBinding(Object _bindingComponent, View _root,
      AppCompatImageView flow, TextView nextBtn, LottieAnimationView sky) {
    super(_bindingComponent, _root, 0);
    this.flow = flow;
    this.nextBtn = nextBtn;
    this.sky = sky;
  }
}
