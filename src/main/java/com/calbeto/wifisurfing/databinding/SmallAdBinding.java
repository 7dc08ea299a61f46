/*
 * Gives typed access to the six views of the small native ad layout; a generated subclass fills
 * these fields from the inflated view tree. inflate goes through DataBindingUtil, which picks the
 * binding class registered for R.layout.small_ad and returns it as this type.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.calbeto.wifisurfing.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Typed references to the views of the small native ad layout. Each field is final and NonNull, so
 * the layout must contain all of them.
 */
public abstract class SmallAdBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final NativeAdView nativeAdView;

  public SmallAdBinding(Object _bindingComponent, View _root,
      ImageView adAppIcon, TextView adBody, Button adCallToAction, TextView adHeadline,
      MediaView adMedia, NativeAdView nativeAdView) {
    // The 0 is the count of observable local fields; the layout declares no variables, so there is
    // nothing to watch.
    super(_bindingComponent, _root, 0);
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.nativeAdView = nativeAdView;
  }

  @NonNull
  public static SmallAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the caller must add getRoot() to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.small_ad, null, false);
  }
}
