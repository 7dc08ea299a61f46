/*
 * Declares the typed fields of the history screen binding: a back image, the RecyclerView and the
 * title view, stored once by the constructor. The 0 passed up means no observable fields are
 * tracked.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
    public final AppCompatImageView back;
    public final RecyclerView recyclerView;
    public final View titleView;

    public ActivityHistoryBinding(Object bindingComponent, View root, AppCompatImageView back, RecyclerView recyclerView, View titleView) {
        super(bindingComponent, root, 0);
        this.back = back;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
