/*
 * Holds final references to the test result screen's views. These are five ConstraintLayout
 * blocks, back and delete icons, plain views for start, middle, middleA, middleB, end and the
 * title, and text views such as startB, endB, middleA2, middleB2, middleC2 and retry. The
 * constructor assigns each parameter to the field of the same name, once, so the views a subclass
 * passes fix what each field refers to.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTestResultBinding extends ViewDataBinding {
  public final ConstraintLayout b1;

  public final ConstraintLayout b2;

  public final ConstraintLayout b3;

  public final ConstraintLayout b4;

  public final ConstraintLayout b5;

  public final AppCompatImageView back;

  public final AppCompatImageView delete;

  public final View end;

  public final TextView endB;

  public final View middle;

  public final View middleA;

  public final TextView middleA2;

  public final View middleB;

  public final TextView middleB2;

  public final TextView middleC2;

  public final TextView retry;

  public final View start;

  public final TextView startB;

  public final View titleView;

  public ActivityTestResultBinding(Object _bindingComponent, View _root,
      ConstraintLayout b1, ConstraintLayout b2, ConstraintLayout b3, ConstraintLayout b4,
      ConstraintLayout b5, AppCompatImageView back, AppCompatImageView delete, View end,
      TextView endB, View middle, View middleA, TextView middleA2, View middleB, TextView middleB2,
      TextView middleC2, TextView retry, View start, TextView startB, View titleView) {
    // A local field count of 0 means no observable fields; callers must pass views in this
    // parameter order, since swapping two of the same type, such as middleA2 and middleB2, still
    // compiles.
    super(_bindingComponent, _root, 0);
    this.b1 = b1;
    this.b2 = b2;
    this.b3 = b3;
    this.b4 = b4;
    this.b5 = b5;
    this.back = back;
    this.delete = delete;
    this.end = end;
    this.endB = endB;
    this.middle = middle;
    this.middleA = middleA;
    this.middleA2 = middleA2;
    this.middleB = middleB;
    this.middleB2 = middleB2;
    this.middleC2 = middleC2;
    this.retry = retry;
    this.start = start;
    this.startB = startB;
    this.titleView = titleView;
  }
}
