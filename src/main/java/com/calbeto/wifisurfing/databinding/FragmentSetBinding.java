/*
 * Exposes six views of the fragment layout: five plain View references named monica, monicaA,
 * monicaB, start and titleView, plus the version TextView. Each is final, non-null and set once by
 * the constructor. The 0 passed to ViewDataBinding means no fields are observed.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSetBinding extends ViewDataBinding {
  @NonNull
  public final View monica;

  @NonNull
  public final View monicaA;

  @NonNull
  public final View monicaB;

  @NonNull
  public final View start;

  @NonNull
  public final View titleView;

  @NonNull
  public final TextView version;

  public FragmentSetBinding(Object _bindingComponent, View _root,
      View monica, View monicaA, View monicaB, View start, View titleView, TextView version) {
    super(_bindingComponent, _root, 0);
    this.monica = monica;
    this.monicaA = monicaA;
    this.monicaB = monicaB;
    this.start = start;
    this.titleView = titleView;
    this.version = version;
  }
}
