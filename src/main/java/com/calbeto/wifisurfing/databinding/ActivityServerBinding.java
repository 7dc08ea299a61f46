/*
 * Holds final references to the server screen's back icon, RecyclerView, selection background and
 * title area, set once by the constructor.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityServerBinding extends ViewDataBinding {
  public final AppCompatImageView back;

  public final RecyclerView recyclerView;

  public final View selectBg;

  public final View titleView;

  public ActivityServerBinding(Object _bindingComponent, View _root,
      AppCompatImageView back, RecyclerView recyclerView, View selectBg, View titleView) {
    // A local field count of 0 means no observable fields are tracked, so field changes never
    // trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.recyclerView = recyclerView;
    this.selectBg = selectBg;
    this.titleView = titleView;
  }
}
