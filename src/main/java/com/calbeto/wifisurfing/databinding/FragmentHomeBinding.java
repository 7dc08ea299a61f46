/*
 * Holds typed references to twenty-three views of the home fragment layout. These include the ad
 * FrameLayout, several wait image views, text views, plain View containers and the custom
 * SurfingView. Every field is final and marked non-null, and the constructor sets each once. The
 * constructor takes the views in alphabetical field order rather than layout order. The 0 passed
 * to ViewDataBinding says no observable fields are tracked, so data changes never trigger a
 * rebind.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calbeto.wifisurfing.view.SurfingView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final AppCompatImageView downWait;

  @NonNull
  public final View end;

  @NonNull
  public final TextView endB;

  @NonNull
  public final AppCompatImageView go;

  @NonNull
  public final AppCompatImageView goB;

  @NonNull
  public final TextView goC;

  @NonNull
  public final AppCompatImageView history;

  @NonNull
  public final AppCompatImageView jitterWait;

  @NonNull
  public final AppCompatImageView lossWait;

  @NonNull
  public final View middle;

  @NonNull
  public final View middleA;

  @NonNull
  public final TextView middleA2;

  @NonNull
  public final View middleB;

  @NonNull
  public final TextView middleB2;

  @NonNull
  public final TextView middleC2;

  @NonNull
  public final AppCompatImageView pingWait;

  @NonNull
  public final View start;

  @NonNull
  public final TextView startB;

  @NonNull
  public final TextView statusText;

  /**
   * Declared with the app's own SurfingView type, so the layout must place that class at this id
   * or the cast in the implementation fails at runtime.
   */
  @NonNull
  public final SurfingView surfingView;

  @NonNull
  public final View titleView;

  @NonNull
  public final AppCompatImageView upWait;

  /**
   * Argument order must match the casts in FragmentHomeBindingImpl, which passes each slot by
   * position. Swapping two arguments of the same type would still compile but bind the wrong view.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root,
      FrameLayout adView, AppCompatImageView downWait, View end, TextView endB,
      AppCompatImageView go, AppCompatImageView goB, TextView goC, AppCompatImageView history,
      AppCompatImageView jitterWait, AppCompatImageView lossWait, View middle, View middleA,
      TextView middleA2, View middleB, TextView middleB2, TextView middleC2,
      AppCompatImageView pingWait, View start, TextView startB, TextView statusText,
      SurfingView surfingView, View titleView, AppCompatImageView upWait) {
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.downWait = downWait;
    this.end = end;
    this.endB = endB;
    this.go = go;
    this.goB = goB;
    this.goC = goC;
    this.history = history;
    this.jitterWait = jitterWait;
    this.lossWait = lossWait;
    this.middle = middle;
    this.middleA = middleA;
    this.middleA2 = middleA2;
    this.middleB = middleB;
    this.middleB2 = middleB2;
    this.middleC2 = middleC2;
    this.pingWait = pingWait;
    this.start = start;
    this.startB = startB;
    this.statusText = statusText;
    this.surfingView = surfingView;
    this.titleView = titleView;
    this.upWait = upWait;
  }
}
