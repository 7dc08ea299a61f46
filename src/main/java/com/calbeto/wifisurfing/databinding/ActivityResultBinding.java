/*
 * Declares the typed view fields of the result screen binding: an adView FrameLayout, the back and
 * icon images, the nextBtn and title text views, and the title view.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityResultBinding extends ViewDataBinding {
    public final FrameLayout adView;
    public final AppCompatImageView back;
    public final AppCompatImageView icon;
    public final TextView nextBtn;
    public final TextView title;
    public final View titleView;

    public ActivityResultBinding(Object bindingComponent, View root, FrameLayout adView, AppCompatImageView back, AppCompatImageView icon, TextView nextBtn, TextView title, View titleView) {
        // The 0 tells ViewDataBinding that no observable fields are tracked; the views are only
        // stored.
        super(bindingComponent, root, 0);
        this.adView = adView;
        this.back = back;
        this.icon = icon;
        this.nextBtn = nextBtn;
        this.title = title;
        this.titleView = titleView;
    }
}
