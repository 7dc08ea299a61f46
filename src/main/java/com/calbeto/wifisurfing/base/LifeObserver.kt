/*
 * Counts started activities to tell when the app comes to the foreground, and on each resume
 * expires ad counters and cached ads. onActivityStarted and onActivityStopped share activityNum
 * and isChangingConfigurations. A stop records whether that activity is being recreated. The next
 * start that lifts the count to 1 either logs a cold start or routes a hot start to StartActivity
 * or MainActivity. onActivityResumed reads millisecond timestamps stored as strings through
 * SpHelper, while onActivityCreated and onActivityDestroyed keep ActivityManager's stack in step
 * with live activities.
 */
package com.calbeto.wifisurfing.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.activity.StartActivity
import com.calbeto.wifisurfing.ad.BeginAdUtil
import com.calbeto.wifisurfing.ad.FunctionAdUtil
import com.calbeto.wifisurfing.ad.LinkAdUtil
import com.calbeto.wifisurfing.ad.OtherAdUtil
import com.calbeto.wifisurfing.ad.VpnAdUtil
import com.calbeto.wifisurfing.ad.VpnResultAdUtil
import com.calbeto.wifisurfing.ad.WifiAdUtil
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class LifeObserver : Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started and not yet stopped; a value of 1 right after a start means the
     * app has just entered the foreground.
     */
    var activityNum = 0

    /** Set when the last activity stopped only to be recreated for a configuration change. */
    private var isChangingConfigurations = false
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Paired with the remove in onActivityDestroyed, so the stack holds only activities that
        // are not yet destroyed.
        ActivityManager.mActivityManagerStack.push(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        activityNum++
        // A screen recreated for a configuration change (rotation) takes the count from 0 back
        // to 1 without the app having left the foreground.
        if (activityNum == 1 && !isChangingConfigurations) {
            // While SurfingApplication.coldStart is set, the first foreground entry only clears it
            // and logs the cold event; every later entry is treated as a hot start.
            if (SurfingApplication.coldStart) {
                SurfingApplication.coldStart = false
                Firebase.analytics.logEvent("wfsf_cold_load_start", null)
            } else {
                // With hotStartControl false the user is sent through StartActivity and a hot
                // event is logged; with it true MainActivity opens directly and no event is
                // logged.
                if (!Constant.hotStartControl) {
                    val intent = Intent(activity, StartActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    Firebase.analytics.logEvent("wfsf_hot_load_start", null)
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Reset the ad show/click counters once the control time has passed
        val adShowControlTime: String = if (!SpHelper.find("adShowControlTime")) "" else SpHelper.sp.getString("adShowControlTime", "")!!
        // The control time is epoch milliseconds stored as a string; for example, a stored 1000
        // with the clock at 1500 clears the time and zeroes every show and click counter, so the
        // reset runs once per stored time.
        if (adShowControlTime.isNotEmpty() && System.currentTimeMillis() >= adShowControlTime.toLong()) {
            SpHelper.put("adShowControlTime", "")
            SpHelper.put("allAdShowNum", 0)
            SpHelper.put("allAdClickNum", 0)
            SpHelper.put("beginAdShowNum", 0)
            SpHelper.put("beginAdClickNum", 0)
            SpHelper.put("linkAdShowNum", 0)
            SpHelper.put("linkAdClickNum", 0)
            SpHelper.put("vpnResultAdShowNum", 0)
            SpHelper.put("vpnResultAdClickNum", 0)
            SpHelper.put("wifiAdShowNum", 0)
            SpHelper.put("wifiAdClickNum", 0)
            SpHelper.put("vpnAdShowNum", 0)
            SpHelper.put("vpnAdClickNum", 0)
            SpHelper.put("functionAdShowNum", 0)
            SpHelper.put("functionAdClickNum", 0)
            SpHelper.put("otherAdShowNum", 0)
            SpHelper.put("otherAdClickNum", 0)
        }
        // Runs on every resume, after any counter reset above.
        AdLimitUtil.checkIsShowAd()
        // Drop cached ads whose validity time has expired
        val beginString: String = if (!SpHelper.find("beginAdInvalidTime")) "" else SpHelper.sp.getString("beginAdInvalidTime", "")!!
        if (beginString.isNotEmpty()) {
            if (beginString.toLong() < System.currentTimeMillis()) {
                BeginAdUtil.mAd = null
            }
        }
        val vpnResultString: String = if (!SpHelper.find("vpnResultAdInvalidTime")) "" else SpHelper.sp.getString("vpnResultAdInvalidTime", "")!!
        if (vpnResultString.isNotEmpty()) {
            if (vpnResultString.toLong() < System.currentTimeMillis()) {
                VpnResultAdUtil.mAd = null
            }
        }
        val linkString: String = if (!SpHelper.find("linkAdInvalidTime")) "" else SpHelper.sp.getString("linkAdInvalidTime", "")!!
        if (linkString.isNotEmpty()) {
            if (linkString.toLong() < System.currentTimeMillis()) {
                LinkAdUtil.mAd = null
            }
        }
        val wifiString: String = if (!SpHelper.find("wifiAdInvalidTime")) "" else SpHelper.sp.getString("wifiAdInvalidTime", "")!!
        if (wifiString.isNotEmpty()) {
            if (wifiString.toLong() < System.currentTimeMillis()) {
                WifiAdUtil.mAd = null
            }
        }
        val vpnString: String = if (!SpHelper.find("vpnAdInvalidTime")) "" else SpHelper.sp.getString("vpnAdInvalidTime", "")!!
        if (vpnString.isNotEmpty()) {
            if (vpnString.toLong() < System.currentTimeMillis()) {
                VpnAdUtil.mAd = null
            }
        }
        val functionString: String = if (!SpHelper.find("functionAdInvalidTime")) "" else SpHelper.sp.getString("functionAdInvalidTime", "")!!
        if (functionString.isNotEmpty()) {
            if (functionString.toLong() < System.currentTimeMillis()) {
                FunctionAdUtil.mAd = null
            }
        }
        val otherString: String = if (!SpHelper.find("otherAdInvalidTime")) "" else SpHelper.sp.getString("otherAdInvalidTime", "")!!
        if (otherString.isNotEmpty()) {
            if (otherString.toLong() < System.currentTimeMillis()) {
                OtherAdUtil.mAd = null
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        activityNum--
        isChangingConfigurations = activity.isChangingConfigurations
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityManager.mActivityManagerStack.remove(activity)
    }
}
