/*
 * Declares the typed fields of the main screen binding: four NavigationView items, each paired
 * with a TextView label, the plain views one to four, the navigationView view and the
 * NoScrollViewPager vp.
 */
package com.calbeto.wifisurfing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calbeto.wifisurfing.view.NavigationView;
import com.calbeto.wifisurfing.view.NoScrollViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final View four;
    public final NavigationView home;
    public final TextView homeText;
    public final View navigationView;
    public final View one;
    public final NavigationView set;
    public final TextView setText;
    public final View three;
    public final NavigationView tool;
    public final TextView toolText;
    public final View two;
    public final NoScrollViewPager vp;
    public final NavigationView vpn;
    public final TextView vpnText;

    /**
     * The constructor only stores each view. The 0 passed up tells ViewDataBinding that no
     * observable fields are tracked, and the parameter order must match the argument order used by
     * ActivityMainBindingImpl.
     */
    public ActivityMainBinding(Object bindingComponent, View root, View four, NavigationView home, TextView homeText, View navigationView, View one, NavigationView set, TextView setText, View three, NavigationView tool, TextView toolText, View two, NoScrollViewPager vp, NavigationView vpn, TextView vpnText) {
        super(bindingComponent, root, 0);
        this.four = four;
        this.home = home;
        this.homeText = homeText;
        this.navigationView = navigationView;
        this.one = one;
        this.set = set;
        this.setText = setText;
        this.three = three;
        this.tool = tool;
        this.toolText = toolText;
        this.two = two;
        this.vp = vp;
        this.vpn = vpn;
        this.vpnText = vpnText;
    }
}
