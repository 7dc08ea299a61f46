/*
 * Runs the splash screen: a coroutine loop on the main thread advances a progress counter until it
 * reaches 100, then shows a cached or freshly loaded begin ad, or skips it, and opens
 * MainActivity. onResume requests the begin, wifi and vpn ads, and the begin-ad callback sets the
 * flags that beginTime reads on every tick to pick a step function. Each step either delays and
 * raises loadProgress or, at 100 or more, clears beginTimeControl and ends the flow. onRestart
 * resets the counter and restarts the loop, and onDestroy stops it.
 */
package com.calbeto.wifisurfing.activity

import android.app.ActivityManager
import android.app.ActivityManager.RunningTaskInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.ad.BeginAdUtil
import com.calbeto.wifisurfing.ad.VpnAdUtil
import com.calbeto.wifisurfing.ad.WifiAdUtil
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.base.SurfingApplication
import com.calbeto.wifisurfing.databinding.ActivityStartBinding
import com.calbeto.wifisurfing.util.FbUtil
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartActivity : BaseActivity<ActivityStartBinding>() {
    /**
     * Counts up in steps of 5 or 1; mixing steps can push it past 100, which is why every step
     * checks with >= 100.
     */
    private var loadProgress = 0

    /**
     * Success flag from the begin-ad load callback; meaningful only once isLoadAd is true.
     */
    private var loadStatus = false

    /**
     * Set by onRestart, so a successful load then ticks every 100 ms instead of every 10 ms.
     */
    private var isRestart = false

    private var beginTimeControl = true

    /**
     * Becomes true when the begin-ad load callback fires, whether the load succeeded or failed.
     */
    private var isLoadAd = false

    private var job: Job? = null

    /**
     * Runs exactly one step per iteration. For example, with ads on and nothing cached yet,
     * noResultStep adds 1 every 100 ms until the load callback arrives. From then on
     * haveResultStep takes over from the current value.
     */
    private suspend fun beginTime() {
        while (beginTimeControl) {
            if (BeginAdUtil.mShowAd) {
                if (BeginAdUtil.mAd != null) {
                    firstCheckStep(true)
                } else {
                    if (!isLoadAd) noResultStep() else haveResultStep()
                }
            } else {
                firstCheckStep(false)
            }
            // Shows the value the step has just produced.
            mBinding.progress.progress = loadProgress
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Swallows Back so the splash cannot be left before the loop finishes.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) true
        else super.dispatchKeyEvent(event)
    }

    override fun surfingLayoutId() = R.layout.activity_start

    /**
     * Used when an ad is already cached or ads are off. At 5 per 100 ms, reaching 100 takes 20
     * ticks, about 2 seconds.
     */
    private suspend fun firstCheckStep(isHaveResult: Boolean) {
        if (loadProgress >= 100) {
            beginTimeControl = false
            if (isHaveResult) {
                // The ad is only shown while this activity is the top of the task
                var isForeground = false
                val activityClassName: String = StartActivity::class.java.name
                if (!TextUtils.isEmpty(activityClassName)) {
                    val am: ActivityManager =
                        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Only the first task is compared, to check whether this activity is on top.
                    val taskList: List<RunningTaskInfo>? = am.getRunningTasks(10)
                    if (taskList != null && taskList.size > 0) {
                        isForeground = activityClassName == taskList[0].topActivity?.className
                    }
                }
                if (isForeground) {
                    if (BeginAdUtil.mAd != null) BeginAdUtil.showAd(this) {
                        openMain()
                    }
                }
            } else openMain()
        } else {
            delay(100)
            loadProgress += 5
        }
    }

    /**
     * After a successful load, a fresh start reaches 100 in 20 ticks of 10 ms; after a restart it
     * takes 20 ticks of 100 ms.
     */
    private suspend fun haveResultStep() {
        loadProgress.let {
            if (it >= 100) {
                beginTimeControl = false
                // Waits until the activity is resumed before showing the ad.
                if (loadStatus) lifecycleScope.launchWhenResumed {
                    if (BeginAdUtil.mAd != null) BeginAdUtil.showAd(this@StartActivity) {
                        openMain()
                    }
                } else openMain()
            } else {
                if (loadStatus) {
                    if (isRestart) delay(100) else delay(10)
                } else {
                    delay(100)
                }
                loadProgress = it + 5
            }
        }
    }

    /**
     * Slow path while the load is pending: up to 100 ticks of 100 ms, about 10 seconds, before
     * giving up and opening main.
     */
    private suspend fun noResultStep() {
        if (loadProgress >= 100) {
            beginTimeControl = false
            openMain()
        } else {
            delay(100)
            loadProgress++
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        beginTimeControl = false
        // The job runs in a scope not tied to the lifecycle, so it has to be cancelled here.
        job?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        isRestart = true
        loadProgress = 0
        beginTimeControl = true
        start()
    }

    override fun onResume() {
        super.onResume()
        // Loads only when no ad is cached. The callback feeds isLoadAd and loadStatus, which
        // beginTime checks on each tick.
        if (BeginAdUtil.mShowAd && BeginAdUtil.mAd == null) BeginAdUtil.loadAd(this) {
            isLoadAd = true
            loadStatus = it
        }
        if (WifiAdUtil.mShowAd && WifiAdUtil.mAd == null) WifiAdUtil.loadAd(this, { LiveDataBus.liveDataBus.wifiClickBus.value = true },{
            // A NativeAd result means the ad is ready; an empty String means there is none. Either
            // way it is posted on the bus for other screens.
            if(it is NativeAd) LiveDataBus.liveDataBus.wifiShowBus.value = true
            if(it is String && it.isEmpty()) LiveDataBus.liveDataBus.wifiNotShowBus.value = true
        })
        if (VpnAdUtil.mShowAd && VpnAdUtil.mAd == null) VpnAdUtil.loadAd(this, { LiveDataBus.liveDataBus.vpnClickBus.value = true },{
            if(it is NativeAd) LiveDataBus.liveDataBus.vpnShowBus.value = true
            if(it is String && it.isEmpty()) LiveDataBus.liveDataBus.vpnNotShowBus.value = true
        })
    }

    private fun openMain() {
        // The "guide" extra picks which bus event main should react to.
        val fromType = intent.extras?.getString("guide")
        fromType?.let {
            when(it){
                "vpn"-> LiveDataBus.liveDataBus.showVpnBus.value = true
                "home"-> LiveDataBus.liveDataBus.testNotificationBus.value = true
            }
        }
        if (SurfingApplication.isColdLoad) Firebase.analytics.logEvent("wfsf_cold_load_compe",null) else Firebase.analytics.logEvent("wfsf_hot_load_comple",null)
        mParams["index"] = intent.extras?.getInt("index", 0) ?: 0
        if (!mParams.isNullOrEmpty())
            startActivity(Intent(this, MainActivity::class.java).putExtras(
                Bundle().apply{
                    mParams.forEach { (key, value) ->
                        run {
                            // Every value must be Serializable, or the cast throws.
                            putSerializable(key, value as Serializable)
                        }
                    }
                })) else startActivity(
            Intent(this, MainActivity::class.java)
        )
        // Finishing keeps Back in MainActivity from returning to the splash.
        finish()
    }

    private fun start() {
        // This scope is not tied to the lifecycle, so onDestroy cancels the job; a restart cancels
        // the earlier loop before starting its own.
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            beginTime()
        }
    }

    override fun surfingInit() {
        Firebase.analytics.logEvent("wfsf_confi_pull_start", null)
        Firebase.remoteConfig.let {
            it.fetchAndActivate().addOnCompleteListener { task -> FbUtil.toFb(task) }
        }
        // Starts the loop without waiting for the remote-config fetch.
        start()
    }
}
