/*
 * Holds typed references to the delete dialog's cancel and next text views and its flow image,
 * each final, non-null and set once in the constructor. The 0 passed to ViewDataBinding means no
 * observable fields are tracked.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDeleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final AppCompatImageView flow;

  @NonNull
  public final TextView nextBtn;

  public DialogDeleteBinding(Object _bindingComponent, View _root,
      TextView cancelBtn, AppCompatImageView flow, TextView nextBtn) {
    super(_bindingComponent, _root, 0);
    this.cancelBtn = cancelBtn;
    this.flow = flow;
    this.nextBtn = nextBtn;
  }
}
