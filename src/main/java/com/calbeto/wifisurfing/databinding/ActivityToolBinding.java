/*
 * Holds final references to a layout's views so callers reach them as fields instead of looking
 * them up by id. The abstract class only stores what its one constructor receives. A subclass must
 * find the views and pass them in the exact parameter order, as ActivityToolBindingImpl does by
 * casting entries of its mapped array. The 61 fields are set once and, being final, never
 * reassigned.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeto.wifisurfing.view.SurfingView;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityToolBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View a;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final View b;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final View c;

  /**
   * Of dog1 to dog45, only 23 get fields here. Eight of them, dog9, dog12, dog21, dog27, dog33,
   * dog36, dog39 and dog45, are declared as TextView and the rest as plain View, so only those
   * eight take text calls without a cast.
   */
  @NonNull
  public final View dog1;

  @NonNull
  public final View dog10;

  @NonNull
  public final TextView dog12;

  @NonNull
  public final View dog13;

  @NonNull
  public final View dog16;

  @NonNull
  public final View dog19;

  @NonNull
  public final TextView dog21;

  @NonNull
  public final View dog22;

  @NonNull
  public final View dog25;

  @NonNull
  public final TextView dog27;

  @NonNull
  public final View dog28;

  @NonNull
  public final View dog31;

  @NonNull
  public final TextView dog33;

  @NonNull
  public final View dog34;

  @NonNull
  public final TextView dog36;

  @NonNull
  public final View dog37;

  @NonNull
  public final TextView dog39;

  @NonNull
  public final View dog4;

  @NonNull
  public final View dog40;

  @NonNull
  public final View dog43;

  @NonNull
  public final TextView dog45;

  @NonNull
  public final View dog7;

  @NonNull
  public final TextView dog9;

  @NonNull
  public final AppCompatImageView flyImg;

  /**
   * A LottieAnimationView from the Lottie library, unlike flyImg beside it, which is a plain
   * AppCompatImageView; the subclass takes it from slot 34.
   */
  @NonNull
  public final LottieAnimationView flyPig;

  @NonNull
  public final ConstraintLayout fourLayout;

  @NonNull
  public final View fourView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final View mView;

  @NonNull
  public final ConstraintLayout oneLayout;

  /**
   * Only the even-numbered pig views get fields; the odd ones are mapped by the subclass but
   * dropped before this constructor.
   */
  @NonNull
  public final AppCompatImageView pig2;

  @NonNull
  public final AppCompatImageView pig4;

  @NonNull
  public final AppCompatImageView pig6;

  @NonNull
  public final AppCompatImageView pig8;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startFour;

  @NonNull
  public final TextView startThree;

  @NonNull
  public final TextView startTwo;

  @NonNull
  public final AppCompatImageView t1Icon;

  @NonNull
  public final TextView t1Text;

  @NonNull
  public final AppCompatImageView t2Icon;

  @NonNull
  public final TextView t2Text;

  @NonNull
  public final AppCompatImageView t3Icon;

  @NonNull
  public final TextView t3Text;

  @NonNull
  public final AppCompatImageView t4Icon;

  @NonNull
  public final TextView t4Text;

  @NonNull
  public final View tView;

  @NonNull
  public final TextView test;

  @NonNull
  public final ConstraintLayout threeLayout;

  @NonNull
  public final View threeView;

  @NonNull
  public final View titleView;

  /**
   * Typed as the project's own SurfingView, the only field whose class comes from this project
   * rather than the platform or a library.
   */
  @NonNull
  public final SurfingView toolView;

  @NonNull
  public final ConstraintLayout twoLayout;

  @NonNull
  public final View twoView;

  /**
   * Parameters run in string order of the field names, not numeric order, so dog39 is followed by
   * dog4 and then dog40. A subclass that passed views in numeric order would put them into the
   * wrong fields, and where the types match the compiler cannot catch it.
   */
  public ActivityToolBinding(Object _bindingComponent, View _root,
      View a, FrameLayout adView, View b, AppCompatImageView back, View c, View dog1,
      View dog10, TextView dog12, View dog13, View dog16, View dog19, TextView dog21,
      View dog22, View dog25, TextView dog27, View dog28, View dog31, TextView dog33,
      View dog34, TextView dog36, View dog37, TextView dog39, View dog4, View dog40,
      View dog43, TextView dog45, View dog7, TextView dog9, AppCompatImageView flyImg,
      LottieAnimationView flyPig, ConstraintLayout fourLayout, View fourView,
      AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3, View mView,
      ConstraintLayout oneLayout, AppCompatImageView pig2, AppCompatImageView pig4,
      AppCompatImageView pig6, AppCompatImageView pig8, TextView start,
      TextView startFour, TextView startThree, TextView startTwo, AppCompatImageView t1Icon,
      TextView t1Text, AppCompatImageView t2Icon, TextView t2Text, AppCompatImageView t3Icon,
      TextView t3Text, AppCompatImageView t4Icon, TextView t4Text, View tView, TextView test,
      ConstraintLayout threeLayout, View threeView, View titleView, SurfingView toolView,
      ConstraintLayout twoLayout, View twoView) {
    // The trailing 0 tells ViewDataBinding that no observable fields are tracked, which matches
    // the subclass's onFieldChange always returning false.
    super(_bindingComponent, _root, 0);
    // Each argument is stored as given, without copying or checks.
    this.a = a;
    this.adView = adView;
    this.b = b;
    this.back = back;
    this.c = c;
    this.dog1 = dog1;
    this.dog10 = dog10;
    this.dog12 = dog12;
    this.dog13 = dog13;
    this.dog16 = dog16;
    this.dog19 = dog19;
    this.dog21 = dog21;
    this.dog22 = dog22;
    this.dog25 = dog25;
    this.dog27 = dog27;
    this.dog28 = dog28;
    this.dog31 = dog31;
    this.dog33 = dog33;
    this.dog34 = dog34;
    this.dog36 = dog36;
    this.dog37 = dog37;
    this.dog39 = dog39;
    this.dog4 = dog4;
    this.dog40 = dog40;
    this.dog43 = dog43;
    this.dog45 = dog45;
    this.dog7 = dog7;
    this.dog9 = dog9;
    this.flyImg = flyImg;
    this.flyPig = flyPig;
    this.fourLayout = fourLayout;
    this.fourView = fourView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.mView = mView;
    this.oneLayout = oneLayout;
    this.pig2 = pig2;
    this.pig4 = pig4;
    this.pig6 = pig6;
    this.pig8 = pig8;
    this.start = start;
    this.startFour = startFour;
    this.startThree = startThree;
    this.startTwo = startTwo;
    this.t1Icon = t1Icon;
    this.t1Text = t1Text;
    this.t2Icon = t2Icon;
    this.t2Text = t2Text;
    this.t3Icon = t3Icon;
    this.t3Text = t3Text;
    this.t4Icon = t4Icon;
    this.t4Text = t4Text;
    this.tView = tView;
    this.test = test;
    this.threeLayout = threeLayout;
    this.threeView = threeView;
    this.titleView = titleView;
    this.toolView = toolView;
    this.twoLayout = twoLayout;
    this.twoView = twoView;
  }
}
