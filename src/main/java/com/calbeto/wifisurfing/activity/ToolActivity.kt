/*
 * Runs four network tools in one screen, picked by the tab views or by an int "type" extra of 1 to
 * 4 read in surfingInit and onNewIntent. Each test is a chain of callbacks on the shared mHandler:
 * the signal test samples RSSI into a dial, the security and diagnosis tests step through icons,
 * and the ping step waits behind a dialog. Three isTesting flags mark a running test and block
 * back, tab switches and repeat starts. A finished test goes through checkIsShowFunction, which
 * may show a function ad before openResult, while check and checkOther manage the native ad in
 * adView.
 */
package com.calbeto.wifisurfing.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.ad.FunctionAdUtil
import com.calbeto.wifisurfing.ad.OtherAdUtil
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.base.SurfingApplication
import com.calbeto.wifisurfing.databinding.ActivityToolBinding
import com.calbeto.wifisurfing.dialog.WaitDialog
import com.calbeto.wifisurfing.extend.betterClick
import com.calbeto.wifisurfing.extend.checkConnectNetwork
import com.calbeto.wifisurfing.extend.getNetworkType
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Random
import kotlin.math.ceil

/**
 * Every view change goes through mBinding and every delayed test step through mHandler, so
 * clearing mHandler's queue and then calling reset() returns the screen to idle, apart from the
 * ping test's waitDialog; clickOne to clickFour do exactly that, and onPause does it when a test
 * is running.
 */
class ToolActivity : BaseActivity<ActivityToolBinding>() {

    /** ------ 无线 ------*/
    var waitDialog: WaitDialog? = null
    /**
     * Set once in surfingInit from the application context; each signal timer run reads
     * connectionInfo.rssi from it and skips the reading while it is still null.
     */
    var wifiManager: WifiManager? = null

    /** ------ 工具 ------*/
    var isTestingSignal = false
    /**
     * Counts signal timer runs since the last start; the start button sets it to 0 and the timer
     * stops once it reaches 15.
     */
    var signalSamples = 0
    /**
     * Each flag is true from its start click until that test's last step runs, or until reset()
     * clears all three; any true flag makes back and the tab views ignore presses.
     */
    var isTestingSecurity = false
    var isTestingDiagnosis = false

    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, so every
     * posted test step runs on the UI thread and may touch views; all tests share it, which is why
     * removeCallbacksAndMessages(null) cancels every pending step at once.
     */
    val mHandler = Handler()

    /**
     * Each run handles one reading: the first 15 runs sample and post the next run 200 ms later,
     * and the 16th finds signalSamples at 15 and ends the test. Started with delay 0, readings
     * fall at 0, 200 and so on up to 2800 ms, and the result path starts at about 3000 ms.
     */
    val signalTimer = object : Runnable {
        override fun run() {
            if (signalSamples < 15) {
                signalSamples++
                wifiManager?.let {
                    // The dial shows the raw RSSI in dBm, which setSurfingValue clamps to the
                    // range of -80 to 0 set in surfingInit.
                    setSurfingValue(it.connectionInfo.rssi.toFloat())
                    // With 3 levels calculateSignalLevel returns 0, 1 or 2, so exactly one of a, b
                    // and c gets #52DF6D and the other two #1D3123; a level of 1, for example,
                    // colors only b.
                    val level =
                        WifiManager.calculateSignalLevel(it.connectionInfo.rssi, 3)
                    when (level) {
                        0 -> {
                            mBinding.a.setBackgroundColor(Color.parseColor("#52DF6D"))
                            mBinding.b.setBackgroundColor(Color.parseColor("#1D3123"))
                            mBinding.c.setBackgroundColor(Color.parseColor("#1D3123"))
                        }
                        1 -> {
                            mBinding.a.setBackgroundColor(Color.parseColor("#1D3123"))
                            mBinding.b.setBackgroundColor(Color.parseColor("#52DF6D"))
                            mBinding.c.setBackgroundColor(Color.parseColor("#1D3123"))
                        }
                        2 -> {
                            mBinding.a.setBackgroundColor(Color.parseColor("#1D3123"))
                            mBinding.b.setBackgroundColor(Color.parseColor("#1D3123"))
                            mBinding.c.setBackgroundColor(Color.parseColor("#52DF6D"))
                        }
                    }
                }
                // test stays visible through every sampling run and is hidden again in the final
                // run.
                mBinding.test.visibility = View.VISIBLE
                mHandler.postDelayed(this, 200)
            } else {
                mBinding.test.visibility = View.INVISIBLE
                // The flag is cleared before the result path starts, so back and the tabs respond
                // again once the user is back on this screen.
                isTestingSignal = false
                Firebase.analytics.logEvent("wfsf_wifisignal_comple", null)
                checkIsShowFunction("signal")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every queued test step so none runs against the views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While any test runs the back key is consumed and nothing happens; otherwise the activity
        // finishes itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTestingSignal || isTestingSecurity || isTestingDiagnosis) {
                return true
            } else {
                finish()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra yields 0, which matches no branch and leaves the
        // current tab and any running test untouched.
        when (intent?.getIntExtra("type", 0) ?: 0) {
            1 -> clickOne()
            2 -> clickTwo()
            3 -> clickThree()
            4 -> clickFour()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending test steps are dropped when the activity leaves the foreground. A test in
        // progress does not resume when the activity comes back: it is reset, and the ping
        // test's wait dialog closed, so every test can be started again.
        mHandler.removeCallbacksAndMessages(null)
        if (isTestingSignal || isTestingSecurity || isTestingDiagnosis) reset()
        waitDialog?.dismissAllowingStateLoss()
        waitDialog = null
    }

    /**
     * 无线信号
     */
    fun setSurfingValue(value: Float) {
        // Clamps the value into [minVal, maxVal] and turns it into a sweep over an arc of 360 -
        // (180 - pointerLineDegree) * 2 degrees. With the range from surfingInit, -60 gives change
        // = (-60 + 80) / 80 = 0.25, so a 270 degree arc would be swept 67.5 degrees; -95 clamps to
        // -80 and sweeps 0.
        var realVal = value
        val arcColor = Color.parseColor("#52DF6D")
        val bgColor = Color.parseColor("#11352A")
        mBinding.toolView.run {
            this.arcColor = arcColor
            bgRound1 = bgColor
            if (realVal > this.maxVal) {
                realVal = this.maxVal
            }
            if (realVal < this.minVal) {
                realVal = this.minVal
            }
            this.realVal = realVal
            // valText follows formatter, set to one decimal place in surfingInit, so -60 is shown
            // as -60.0.
            valText = String.format(this.formatter, this.realVal)
            val change = (this.realVal - this.minVal) / valRange
            sweepAngle = (360 - (180 - pointerLineDegree) * 2) * change
            invalidate()
        }
    }

    /**
     * RotateAnimation
     */
    fun showAnimation(view: View) {
        // Spins the view about its own center (0.5, 0.5 relative to itself); since it repeats
        // forever, the caller must later call clearAnimation on the same view, as each test step
        // and reset() do.
        val anim = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        anim.interpolator = LinearInterpolator()//设置匀速旋转
        anim.duration = 1000//设置动画持续时间
        anim.repeatCount = Animation.INFINITE//设置重复次数
        anim.startOffset = 10//执行前的等待时间
        view.startAnimation(anim)
    }

    /** 网络诊断无动画 */
    fun cancelDiagnosisAnimator() {
        // Stops the Lottie loop started by the diagnosis test and shows flyImg in place of flyPig;
        // runs at the end of that test and from reset().
        mBinding.flyPig.cancelAnimation()
        mBinding.flyImg.visibility = View.VISIBLE
        mBinding.flyPig.visibility = View.INVISIBLE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun surfingInit() {
        // Opening with type 1 to 4 selects that tab first; those calls reset the dial before its
        // range is set below, and the reset() after the setup draws it again at -80 with the final
        // range.
        when (intent.getIntExtra("type", 0)) {
            1 -> {
                clickOne()
            }
            2 -> {
                clickTwo()
            }
            3 -> {
                clickThree()
            }
            4 -> {
                clickFour()
            }
        }

        // Dial range becomes -80 to 0, so valRange and valIntRange are 80; with minVal -80 the
        // color limits come out as lowDialLimit 30 + 80 = 110 and highDialLimit 70 + 80 = 150.
        mBinding.toolView.run {
            //一个刻度多少格
            dialStep = 10
            //弧形角度
            val degrees = 360 - (180 - pointerLineDegree) * 2
            //最大值
            maxVal = 0f
            //最小值
            minVal = -80f
            //范围
            valRange = maxVal - minVal
            //整数范围
            valIntRange = valRange.toInt()
            //小数点位数
            formatter = "%.1f"
            //所有的单位格数
            val singleDegrees = 10f
            // ceil((0 - -80) / 10) gives 8 units, and tickDegree then divides the arc by 8 and
            // again by singleDegrees, 10.
            val unit = ceil((maxVal - minVal) / singleDegrees).toInt()
            //环形刻度的格数
            val tickDegree = degrees / unit / singleDegrees
            //轮盘变色分水岭
            lowDialLimit = (30 - minVal).toInt()
            highDialLimit = (70 - minVal).toInt()
            //刻度单位格角度
            sRotateDegree = tickDegree
            invalidate()
        }
        reset()
        wifiManager =
            SurfingApplication.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The lambda receives the clicked view as this, so the when below matches it against each
        // bound view and this@ToolActivity is used wherever a Context is needed.
        betterClick(
            mBinding.back, mBinding.t1Icon, mBinding.t1Text,
            mBinding.t2Icon, mBinding.t2Text, mBinding.t3Icon,
            mBinding.t3Text, mBinding.t4Icon, mBinding.t4Text,
            mBinding.start, mBinding.startTwo, mBinding.startThree,
            mBinding.startFour
        ) {
            when (this) {
                mBinding.back -> {
                    // Same gate as the back key: a running test keeps the user on this screen.
                    if (!isTestingSignal && !isTestingSecurity && !isTestingDiagnosis) {
                        finish()
                    }
                }
                mBinding.start -> {
                    // A second press while sampling only shows a toast; the running timer keeps
                    // its count.
                    if (isTestingSignal) {
                        Toast.makeText(this@ToolActivity, "Currently testing wifi signal strength", Toast.LENGTH_LONG).show()
                        return@betterClick
                    }
                    // Needs a connection whose getNetworkType string is "WIFI"; otherwise only a
                    // toast is shown and no state changes.
                    if (checkConnectNetwork() && getNetworkType() == "WIFI") {
                        // reset() also clears the other two flags and their views before the
                        // signal flag is set.
                        reset()
                        isTestingSignal = true
                        Firebase.analytics.logEvent("wfsf_wifisignal_start_cilck", null)
                        signalSamples = 0
                        // Removing first means a second start never leaves two timer loops
                        // running. Each loop would advance signalSamples and post itself again.
                        mHandler.removeCallbacks(signalTimer)
                        mHandler.postDelayed(signalTimer, 0)
                    } else {
                        Toast.makeText(
                            this@ToolActivity,
                            "It can be used only when connected to wifi",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                mBinding.startTwo -> {
                    if (isTestingSecurity) {
                        Toast.makeText(this@ToolActivity, "Currently testing wifi security ", Toast.LENGTH_LONG).show()
                        return@betterClick
                    }
                    if (checkConnectNetwork() && getNetworkType() == "WIFI") {
                        // Three staged checks follow, each posted only after the previous one ran:
                        // icon1 resolves 1500 ms after the press, icon2 at 2500 ms and icon3 at
                        // 3500 ms. Each step reads the connection again at that moment, so a step
                        // that runs while Wi-Fi is down shows red_dog.
                        isTestingSecurity = true
                        Firebase.analytics.logEvent("wfsf_wifisecurity_start_cilck", null)
                        mBinding.icon1.setImageResource(R.mipmap.wait)
                        showAnimation(mBinding.icon1)
                        mHandler.postDelayed({
                            mBinding.icon1.clearAnimation()
                            if (checkConnectNetwork() && getNetworkType() == "WIFI") {
                                mBinding.icon1.setImageResource(R.mipmap.ok)
                            } else {
                                mBinding.icon1.setImageResource(R.mipmap.red_dog)
                            }
                            mBinding.icon2.setImageResource(R.mipmap.wait)
                            showAnimation(mBinding.icon2)
                            mHandler.postDelayed({
                                mBinding.icon2.clearAnimation()
                                if (checkConnectNetwork() && getNetworkType() == "WIFI") {
                                    mBinding.icon2.setImageResource(R.mipmap.ok)
                                } else {
                                    mBinding.icon2.setImageResource(R.mipmap.red_dog)
                                }
                                mBinding.icon3.setImageResource(R.mipmap.wait)
                                showAnimation(mBinding.icon3)
                                mHandler.postDelayed({
                                    mBinding.icon3.clearAnimation()
                                    if (checkConnectNetwork() && getNetworkType() == "WIFI") {
                                        mBinding.icon3.setImageResource(R.mipmap.ok)
                                    } else {
                                        mBinding.icon3.setImageResource(R.mipmap.red_dog)
                                    }
                                    // The flag is cleared only in this last step, so when the
                                    // chain is cancelled through mHandler the flag stays set until
                                    // reset() clears it, as the tab methods and onPause do.
                                    isTestingSecurity = false
                                    Firebase.analytics.logEvent("wfsf_wifisecurity_comple", null)
                                    checkIsShowFunction("security")
                                }, 1000)
                            }, 1000)

                        }, 1500)
                    } else {
                        Toast.makeText(
                            this@ToolActivity,
                            "It can be used only when connected to wifi",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                mBinding.startThree -> {
                    if (isTestingDiagnosis) {
                        Toast.makeText(this@ToolActivity, "Currently diagnosing the network", Toast.LENGTH_LONG).show()
                        return@betterClick
                    }
                    // This test accepts any connected network, not only Wi-Fi, as reported by
                    // activeNetworkInfo.
                    val manager =
                        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (manager.activeNetworkInfo?.isConnected == true) {
                        isTestingDiagnosis = true
                        Firebase.analytics.logEvent("wfsf_netdiagns_start_cilck", null)
                        // The Lottie animation loops until cancelDiagnosisAnimator stops it in the
                        // last step or in reset().
                        mBinding.flyPig.setAnimation("json/fly.json")
                        mBinding.flyPig.visibility = View.VISIBLE
                        mBinding.flyImg.visibility = View.INVISIBLE
                        mBinding.flyPig.repeatCount = LottieDrawable.INFINITE
                        mBinding.flyPig.playAnimation()

                        mBinding.pig2.setImageResource(R.mipmap.wait)
                        showAnimation(mBinding.pig2)
                        // Four stages resolve 1500, 2500, 3500 and 4500 ms after the press (pig2,
                        // pig4, pig6, pig8), each reading activeNetworkInfo again from the same
                        // ConnectivityManager; a null network info counts as disconnected and
                        // shows red_dog.
                        mHandler.postDelayed({
                            mBinding.pig2.clearAnimation()
                            if (manager.activeNetworkInfo?.isConnected != true) {
                                mBinding.pig2.setImageResource(R.mipmap.red_dog)
                            } else {
                                mBinding.pig2.setImageResource(R.mipmap.ok)
                            }
                            mBinding.pig4.setImageResource(R.mipmap.wait)
                            showAnimation(mBinding.pig4)

                            mHandler.postDelayed({
                                mBinding.pig4.clearAnimation()
                                if (manager.activeNetworkInfo?.isConnected != true) {
                                    mBinding.pig4.setImageResource(R.mipmap.red_dog)
                                } else {
                                    mBinding.pig4.setImageResource(R.mipmap.ok)
                                }
                                mBinding.pig6.setImageResource(R.mipmap.wait)
                                showAnimation(mBinding.pig6)
                                mHandler.postDelayed({
                                    mBinding.pig6.clearAnimation()
                                    if (manager.activeNetworkInfo?.isConnected != true) {
                                        mBinding.pig6.setImageResource(R.mipmap.red_dog)
                                    } else {
                                        mBinding.pig6.setImageResource(R.mipmap.ok)
                                    }
                                    mBinding.pig8.setImageResource(R.mipmap.wait)
                                    showAnimation(mBinding.pig8)
                                    mHandler.postDelayed(
                                        {
                                            mBinding.pig8.clearAnimation()
                                            if (manager.activeNetworkInfo?.isConnected != true) {
                                                mBinding.pig8.setImageResource(R.mipmap.red_dog)
                                            } else {
                                                mBinding.pig8.setImageResource(R.mipmap.ok)
                                            }
                                            cancelDiagnosisAnimator()
                                            isTestingDiagnosis = false
                                            Firebase.analytics.logEvent("wfsf_netdiagns_comple", null)
                                            checkIsShowFunction("diagnosis")
                                        }, 1000
                                    )
                                }, 1000)
                            }, 1000)
                        }, 1500)
                    } else {
                        Toast.makeText(this@ToolActivity, "No network currently", Toast.LENGTH_LONG).show()
                    }
                }
                mBinding.startFour -> {
                    // The ping step sets no isTesting flag, so back and the tabs stay usable while
                    // the dialog is up; a dialog already showing is reused rather than shown
                    // again.
                    if (waitDialog == null) {
                        waitDialog = WaitDialog()
                        waitDialog!!.showAllowingStateLoss(supportFragmentManager, "wait")
                    }
                    Firebase.analytics.logEvent("wfsf_pingtest_refresh_cilck", null)
                    // After 2000 ms the dialog is closed if it is still attached, then the ping
                    // result path starts; onPause cancels this callback and closes the dialog
                    // itself.
                    mHandler.postDelayed({
                        if (waitDialog != null && waitDialog!!.isAdded) {
                            waitDialog?.dismissAllowingStateLoss()
                            waitDialog = null
                        }
                        Firebase.analytics.logEvent("wfsf_pingtest_comple", null)
                        checkIsShowFunction("ping")
                    }, 2000)
                }
                // Tab views switch only when no test flag is set, through the same methods the
                // type extra uses.
                mBinding.t1Icon, mBinding.t1Text -> {
                    if (!isTestingSignal && !isTestingSecurity && !isTestingDiagnosis) {
                        clickOne()
                    }
                }
                mBinding.t2Icon, mBinding.t2Text -> {
                    if (!isTestingSignal && !isTestingSecurity && !isTestingDiagnosis) {
                        clickTwo()
                    }
                }
                mBinding.t3Icon, mBinding.t3Text -> {
                    if (!isTestingSignal && !isTestingSecurity && !isTestingDiagnosis) {
                        clickThree()
                    }
                }
                mBinding.t4Icon, mBinding.t4Text -> {
                    if (!isTestingSignal && !isTestingSecurity && !isTestingDiagnosis) {
                        clickFour()
                    }
                }
            }
        }

        // These observers follow this activity's lifecycle and are removed on destroy. A true
        // otherShowBus shows the stored OtherAdUtil.mAd once the activity is resumed, provided ads
        // are on, one is loaded and adView is not already visible.
        LiveDataBus.liveDataBus.otherShowBus.observe(this, Observer {
            if (it) {
                if (OtherAdUtil.mShowAd && OtherAdUtil.mAd != null) {
                    if (mBinding.adView.visibility != View.VISIBLE) {
                        lifecycleScope.launchWhenResumed {
                            OtherAdUtil.mAd?.let { OtherAdUtil.showAd(it, this@ToolActivity, mBinding) }
                        }
                    }
                }
            }
        })
        // A true otherClickBus hides adView, and a true otherNotShowBus runs checkOther to load or
        // place an ad again.
        LiveDataBus.liveDataBus.otherClickBus.observe(this, Observer {
            if (it) {
                mBinding.adView.visibility = View.GONE
            }
        })
        LiveDataBus.liveDataBus.otherNotShowBus.observe(this, Observer { if (it) checkOther() })

    }

    override fun surfingLayoutId(): Int = R.layout.activity_tool

    /**
     * Runs on every tab change: starts loading the function ad when function ads are on and none
     * is held, so checkIsShowFunction can show it when a test ends, then handles the native ad.
     */
    fun check() {
        if (FunctionAdUtil.mShowAd && FunctionAdUtil.mAd == null) FunctionAdUtil.loadAd(this)
        checkOther()
    }

    /**
     * Three cases: ads off hides adView once resumed; ads on with nothing loaded calls loadAd,
     * whose first callback hides adView and whose second, when given a NativeAd, shows the stored
     * ad; ads on with an ad loaded shows it. Showing always waits for the resumed state and is
     * skipped when adView is already visible.
     */
    fun checkOther() {
        if (OtherAdUtil.mShowAd) {
            if (OtherAdUtil.mAd == null) {
                OtherAdUtil.loadAd(this, { mBinding.adView.visibility = View.GONE }, {
                    if (it is NativeAd) {
                        lifecycleScope.launchWhenResumed {
                            OtherAdUtil.mAd?.let {
                                if (mBinding.adView.visibility != View.VISIBLE) {
                                    OtherAdUtil.showAd(it, this@ToolActivity, mBinding)
                                }
                            }
                        }
                    }
                })
            } else {
                if (mBinding.adView.visibility != View.VISIBLE)
                    lifecycleScope.launchWhenResumed {
                        OtherAdUtil.mAd?.let { OtherAdUtil.showAd(it, this@ToolActivity, mBinding) }
                    }
            }
        } else {
            lifecycleScope.launchWhenResumed {
                mBinding.adView.visibility = View.GONE
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun clickOne() {
        // A tab change cancels every pending step of every test on the shared handler and resets
        // their views, so leaving a tab mid-test abandons that test; the selected tab's text gets
        // #A7B2BD and the others #344657.
        mHandler.removeCallbacksAndMessages(null)
        reset()
        mBinding.t1Icon.setImageResource(R.mipmap.t1)
        mBinding.t1Text.setTextColor(Color.parseColor("#A7B2BD"))
        mBinding.t2Icon.setImageResource(R.mipmap.t2)
        mBinding.t2Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t3Icon.setImageResource(R.mipmap.t3)
        mBinding.t3Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t4Icon.setImageResource(R.mipmap.t4)
        mBinding.t4Text.setTextColor(Color.parseColor("#344657"))

        mBinding.oneLayout.visibility = View.VISIBLE
        mBinding.twoLayout.visibility = View.GONE
        mBinding.threeLayout.visibility = View.GONE
        mBinding.fourLayout.visibility = View.GONE
        check()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun clickTwo() {
        // Same sequence as clickOne for the second tab; only the icons, the highlighted text and
        // the visible layout differ.
        mHandler.removeCallbacksAndMessages(null)
        reset()
        mBinding.t1Icon.setImageResource(R.mipmap.pig_you)
        mBinding.t1Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t2Icon.setImageResource(R.mipmap.pig)
        mBinding.t2Text.setTextColor(Color.parseColor("#A7B2BD"))
        mBinding.t3Icon.setImageResource(R.mipmap.t3)
        mBinding.t3Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t4Icon.setImageResource(R.mipmap.t4)
        mBinding.t4Text.setTextColor(Color.parseColor("#344657"))

        mBinding.oneLayout.visibility = View.GONE
        mBinding.twoLayout.visibility = View.VISIBLE
        mBinding.threeLayout.visibility = View.GONE
        mBinding.fourLayout.visibility = View.GONE
        check()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun clickThree() {
        // Same sequence as clickOne for the third tab, with threeLayout shown.
        mHandler.removeCallbacksAndMessages(null)
        reset()
        mBinding.t1Icon.setImageResource(R.mipmap.pig_you)
        mBinding.t1Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t2Icon.setImageResource(R.mipmap.t2)
        mBinding.t2Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t3Icon.setImageResource(R.mipmap.pig_love)
        mBinding.t3Text.setTextColor(Color.parseColor("#A7B2BD"))
        mBinding.t4Icon.setImageResource(R.mipmap.t4)
        mBinding.t4Text.setTextColor(Color.parseColor("#344657"))

        mBinding.oneLayout.visibility = View.GONE
        mBinding.twoLayout.visibility = View.GONE
        mBinding.threeLayout.visibility = View.VISIBLE
        mBinding.fourLayout.visibility = View.GONE
        check()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun clickFour() {
        // Same sequence as clickOne for the fourth tab, with fourLayout shown.
        mHandler.removeCallbacksAndMessages(null)
        reset()
        mBinding.t1Icon.setImageResource(R.mipmap.pig_you)
        mBinding.t1Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t2Icon.setImageResource(R.mipmap.t2)
        mBinding.t2Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t3Icon.setImageResource(R.mipmap.t3)
        mBinding.t3Text.setTextColor(Color.parseColor("#344657"))
        mBinding.t4Icon.setImageResource(R.mipmap.dog)
        mBinding.t4Text.setTextColor(Color.parseColor("#A7B2BD"))

        mBinding.oneLayout.visibility = View.GONE
        mBinding.twoLayout.visibility = View.GONE
        mBinding.threeLayout.visibility = View.GONE
        mBinding.fourLayout.visibility = View.VISIBLE
        check()
    }

    fun checkIsShowFunction(type: String){
        // With a loaded function ad the result screen opens only through the callback handed to
        // showAd; otherwise it opens at once. The type must match a branch in openResult or
        // nothing opens.
        if (FunctionAdUtil.mShowAd && FunctionAdUtil.mAd != null) {
            FunctionAdUtil.showAd(this) { openResult(type) }
        } else openResult(type)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun openResult(type: String) {
        // A type other than the four listed strings starts no activity.
        when (type) {
            "signal" -> {
                val bundle = Bundle()
                if (bundle.isEmpty)
                    startActivity(Intent(this, SignalResultActivity::class.java))
                else
                    startActivity(Intent(this, SignalResultActivity::class.java).putExtras(bundle))
            }
            "ping" -> {
                // Fills the ping labels before the result screen opens: nextInt(10) gives 0 to 9,
                // so dog9 and dog12 get 299 to 308, dog21 300 to 309, dog27, dog33 and dog36 301
                // to 310, dog39 305 to 314 and dog45 5 to 14.
                val random = Random()
                mBinding.dog9.text = (random.nextInt(10) + 304 - 5).toString()
                mBinding.dog12.text = (random.nextInt(10) + 304 - 5).toString()
                mBinding.dog21.text = (random.nextInt(10) + 305 - 5).toString()
                mBinding.dog27.text = (random.nextInt(10) + 306 - 5).toString()
                mBinding.dog33.text = (random.nextInt(10) + 306 - 5).toString()
                mBinding.dog36.text = (random.nextInt(10) + 306 - 5).toString()
                mBinding.dog39.text = (random.nextInt(10) + 310 - 5).toString()
                mBinding.dog45.text = (random.nextInt(10) + 10 - 5).toString()

                val bundle = Bundle()
                if (bundle.isEmpty)
                    startActivity(Intent(this, PingResultActivity::class.java))
                else
                    startActivity(Intent(this, PingResultActivity::class.java).putExtras(bundle))
            }
            "security" -> {
                val bundle = Bundle()
                if (bundle.isEmpty)
                    startActivity(Intent(this, SecurityResultActivity::class.java))
                else
                    startActivity(Intent(this, SecurityResultActivity::class.java).putExtras(bundle))
            }
            "diagnosis" -> {
                val bundle = Bundle()
                if (bundle.isEmpty)
                    startActivity(Intent(this, DiagnosisResultActivity::class.java))
                else
                    startActivity(Intent(this, DiagnosisResultActivity::class.java).putExtras(bundle))
            }
        }
    }

    /**
     * Returns all three tests to idle: clears the flags, sets a, b and c back to #1D3123, drops
     * the dial to -80, which is zero sweep once the range is set, puts every step icon on no and
     * stops its spin, and swaps flyPig back to flyImg. It leaves mHandler alone, so callers that
     * must stop a run remove its callbacks first.
     */
    fun reset() {
        isTestingSignal = false
        isTestingSecurity = false
        isTestingDiagnosis = false
        mBinding.a.setBackgroundColor(Color.parseColor("#1D3123"))
        mBinding.b.setBackgroundColor(Color.parseColor("#1D3123"))
        mBinding.c.setBackgroundColor(Color.parseColor("#1D3123"))
        setSurfingValue(-80f)
        mBinding.icon1.setImageResource(R.mipmap.no)
        mBinding.icon1.clearAnimation()
        mBinding.icon2.setImageResource(R.mipmap.no)
        mBinding.icon2.clearAnimation()
        mBinding.icon3.setImageResource(R.mipmap.no)
        mBinding.icon3.clearAnimation()
        cancelDiagnosisAnimator()
        mBinding.pig2.setImageResource(R.mipmap.no)
        mBinding.pig2.clearAnimation()
        mBinding.pig4.setImageResource(R.mipmap.no)
        mBinding.pig4.clearAnimation()
        mBinding.pig6.setImageResource(R.mipmap.no)
        mBinding.pig6.clearAnimation()
        mBinding.pig8.setImageResource(R.mipmap.no)
        mBinding.pig8.clearAnimation()
        mBinding.flyImg.visibility = View.VISIBLE
        mBinding.flyPig.visibility = View.INVISIBLE
    }


}
