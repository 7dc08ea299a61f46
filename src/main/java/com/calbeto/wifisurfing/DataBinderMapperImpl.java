/*
 * Turns an inflated layout's root view into its binding object. getDataBinder reads the tag on the
 * root and, through getLayoutId, checks that the tag belongs to the layout id it was given. It
 * then picks the binding class by that same tag. The two switches list the same twenty tags and
 * must be changed together: a tag that getLayoutId knows but getDataBinder lacks passes the check
 * and then yields null.
 */
package com.calbeto.wifisurfing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbeto.wifisurfing.databinding.*;

/**
 * Layout id and the root's tag "layout/<name>_0" to the binding class of that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root's tag names the layout the view came from, and a root without one cannot be
        // matched, so this throws instead of guessing.
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        // Stops a view from one layout being bound as another. For example, tag
        // "layout/fragment_vpn_0" with R.layout.dialog_vpn throws here, while with
        // R.layout.fragment_vpn it goes on to FragmentVpnBindingImpl. An unknown tag with layoutId
        // 0 also passes, since both sides are 0, and ends in the null below.
        if (getLayoutId(tag.toString()) != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        switch (tag.toString()) {
            case "layout/activity_main_0": return new ActivityMainBindingImpl(component, view);
            case "layout/activity_start_0": return new ActivityStartBindingImpl(component, view);
            case "layout/activity_tool_0": return new ActivityToolBindingImpl(component, view);
            case "layout/activity_test_result_0": return new ActivityTestResultBindingImpl(component, view);
            case "layout/activity_ping_result_0": return new ActivityPingResultBindingImpl(component, view);
            case "layout/activity_signal_result_0": return new ActivitySignalResultBindingImpl(component, view);
            case "layout/activity_security_result_0": return new ActivitySecurityResultBindingImpl(component, view);
            case "layout/activity_diagnosis_result_0": return new ActivityDiagnosisResultBindingImpl(component, view);
            case "layout/activity_result_0": return new ActivityResultBindingImpl(component, view);
            case "layout/activity_server_0": return new ActivityServerBindingImpl(component, view);
            case "layout/activity_history_0": return new ActivityHistoryBindingImpl(component, view);
            case "layout/fragment_home_0": return new FragmentHomeBindingImpl(component, view);
            case "layout/fragment_tool_0": return new FragmentToolBindingImpl(component, view);
            case "layout/fragment_vpn_0": return new FragmentVpnBindingImpl(component, view);
            case "layout/fragment_set_0": return new FragmentSetBindingImpl(component, view);
            case "layout/dialog_delete_0": return new DialogDeleteBindingImpl(component, view);
            case "layout/dialog_vpn_0": return new DialogVpnBindingImpl(component, view);
            case "layout/dialog_load_step_0": return new DialogLoadStepBindingImpl(component, view);
            case "layout/big_ad_0": return new BigAdBindingImpl(component, view);
            case "layout/small_ad_0": return new SmallAdBindingImpl(component, view);
        }
        // Reached only for a tag that no case names, which the check above lets through just when
        // layoutId is 0.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This mapper binds no layout from several root views, so every multi-root request gets
        // null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is never a valid resource id, so it stands for "no layout", both for a null tag and,
        // below, for an unknown one.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/activity_start_0": return R.layout.activity_start;
            case "layout/activity_tool_0": return R.layout.activity_tool;
            case "layout/activity_test_result_0": return R.layout.activity_test_result;
            case "layout/activity_ping_result_0": return R.layout.activity_ping_result;
            case "layout/activity_signal_result_0": return R.layout.activity_signal_result;
            case "layout/activity_security_result_0": return R.layout.activity_security_result;
            case "layout/activity_diagnosis_result_0": return R.layout.activity_diagnosis_result;
            case "layout/activity_result_0": return R.layout.activity_result;
            case "layout/activity_server_0": return R.layout.activity_server;
            case "layout/activity_history_0": return R.layout.activity_history;
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_tool_0": return R.layout.fragment_tool;
            case "layout/fragment_vpn_0": return R.layout.fragment_vpn;
            case "layout/fragment_set_0": return R.layout.fragment_set;
            case "layout/dialog_delete_0": return R.layout.dialog_delete;
            case "layout/dialog_vpn_0": return R.layout.dialog_vpn;
            case "layout/dialog_load_step_0": return R.layout.dialog_load_step;
            case "layout/big_ad_0": return R.layout.big_ad;
            case "layout/small_ad_0": return R.layout.small_ad;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable id is mapped to a name, so every id gives null.
        return null;
    }
}
