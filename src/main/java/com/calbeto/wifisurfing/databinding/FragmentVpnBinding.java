/*
 * Holds final references to the VPN tab's views for the code that drives the tab. Its Impl
 * subclass finds each view and passes it to the constructor, which only stores it.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * The VPN tab: the connect button over its two images and spinning ring, the chosen server row,
 * the connected-time label and the native ad container.
 */
public abstract class FragmentVpnBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final AppCompatImageView animatorImg;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView inImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final AppCompatImageView outImg;

  @NonNull
  public final View selectBg;

  @NonNull
  public final TextView time;

  /**
   * Parameters follow alphabetical field order, and FragmentVpnBindingImpl passes its slots in
   * this order, not in slot order.
   */
  public FragmentVpnBinding(Object _bindingComponent, View _root,
      FrameLayout adView, AppCompatImageView animatorImg, AppCompatImageView icon,
      AppCompatImageView inImg, TextView name, TextView nextBtn, AppCompatImageView outImg,
      View selectBg, TextView time) {
    // The 0 says the binding watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.animatorImg = animatorImg;
    this.icon = icon;
    this.inImg = inImg;
    this.name = name;
    this.nextBtn = nextBtn;
    this.outImg = outImg;
    this.selectBg = selectBg;
    this.time = time;
  }
}
