/*
 * Exposes the single image view of the load-step dialog, assigned once in the constructor. The 0
 * passed to ViewDataBinding means no fields are observed.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadStepBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView img;

  public DialogLoadStepBinding(Object _bindingComponent, View _root,
      AppCompatImageView img) {
    super(_bindingComponent, _root, 0);
    this.img = img;
  }
}
