/*
 * Holds a single final reference to the start screen's ProgressBar, with no observable fields.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityStartBinding extends ViewDataBinding {
  public final ProgressBar progress;

  public ActivityStartBinding(Object _bindingComponent, View _root,
      ProgressBar progress) {
    super(_bindingComponent, _root, 0);
    this.progress = progress;
  }
}
