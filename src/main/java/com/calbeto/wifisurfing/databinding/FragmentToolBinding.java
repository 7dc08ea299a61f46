/*
 * Holds five plain View references for the tool fragment layout: four, one, three, titleView and
 * two. Each is final, non-null and set once by the constructor. The 0 passed to ViewDataBinding
 * means no fields are observed.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentToolBinding extends ViewDataBinding {
  @NonNull
  public final View four;

  @NonNull
  public final View one;

  @NonNull
  public final View three;

  @NonNull
  public final View titleView;

  @NonNull
  public final View two;

  public FragmentToolBinding(Object _bindingComponent, View _root,
      View four, View one, View three, View titleView, View two) {
    super(_bindingComponent, _root, 0);
    this.four = four;
    this.one = one;
    this.three = three;
    this.titleView = titleView;
    this.two = two;
  }
}
