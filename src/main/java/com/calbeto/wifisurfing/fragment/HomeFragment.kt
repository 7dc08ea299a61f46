/*
 * Runs a network speed test screen. After checks for a network, location services and location
 * permission, startSurfing measures download, then upload, then ping, jitter and loss, and shows
 * each on a dial view and text labels. getResult saves the figures as a History row and opens the
 * result screen, showing a FunctionAdUtil ad first when one is loaded. Shared state sits in
 * fields: the latest ping figures, the scope of the running measurement and whether the fragment
 * is resumed. It also uses LiveDataBus values such as testingBus, which is true from the start of
 * a test until its result arrives or the fragment pauses. onPause cancels the running phase and
 * all timers posted to mHandler, and checkOnResume puts back the idle screen and loads or shows
 * ads.
 */
package com.calbeto.wifisurfing.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.numberFormat
import androidx.lifecycle.lifecycleScope
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.activity.HistoryActivity
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.activity.TestResultActivity
import com.calbeto.wifisurfing.ad.FunctionAdUtil
import com.calbeto.wifisurfing.ad.LinkAdUtil
import com.calbeto.wifisurfing.ad.OtherAdUtil
import com.calbeto.wifisurfing.ad.WifiAdUtil
import com.calbeto.wifisurfing.base.BaseFragment
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.base.SurfingApplication
import com.calbeto.wifisurfing.databinding.FragmentHomeBinding
import com.calbeto.wifisurfing.extend.betterClick
import com.calbeto.wifisurfing.extend.getHttpSpeed
import com.calbeto.wifisurfing.extend.getSpeedPing
import com.calbeto.wifisurfing.room.History
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Delegating to MainScope makes launch in this class run on the main thread, and cancel() in
 * onDestroy stops every such coroutine, including the ping measurement.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(), CoroutineScope by MainScope() {

    /**
     * The latest ping, jitter and loss from getSpeedPing, kept here until the three-second timer
     * in startSurfing reads them; isGetPing says whether they belong to the current test.
     */
    private var mPing: Int? = 0
    private var mJitter: Int? = 0
    private var isGetPing = false
    private var mLoss: String? = "0%"
    /**
     * Every delayed UI step of a test is posted here, so one removeCallbacksAndMessages call in
     * onPause drops them all.
     */
    private var mHandler = Handler()
    /**
     * Points at the scope of whichever measurement phase is running: first the download scope,
     * then the upload scope. onPause can therefore cancel only the current phase.
     */
    private var mScope: CoroutineScope? = null
    /**
     * True between checkOnResume and onPause; getResult and checkWifi show ads only while it is
     * true.
     */
    private var isOnResume = false

    /**
     * Set once per result and used both as History.time and as the "time" extra, so the stored row
     * and the result screen carry the same value.
     */
    private var mAddTime:Long = 0L

    /**
     * Request code for the location permission request; onRequestPermissionsResult matches on it.
     */
    private val resultLocation = 520

    override fun surfingLayoutId() = R.layout.fragment_home

    /**
     * Callers check the network and location first (see surfingInit). On entry it preloads ads,
     * sets testingBus to true, which blocks the go and history buttons, and starts the download
     * measurement. In parallel it shows "Connecting…" for three seconds. The upload measurement
     * and the ping step start from inside the download's completion callback, so the phases always
     * run in sequence.
     */
    fun startSurfing() {
        Firebase.analytics.logEvent("wfsf_wifitest_entrance_cilck",null)
        checkFunction()
        // The extra ad is loaded only when enabled and not already held; its callbacks report a
        // click, a NativeAd shown, or an empty String meaning nothing to show, through
        // LiveDataBus.
        if (OtherAdUtil.mShowAd && OtherAdUtil.mAd == null && context != null) {
            OtherAdUtil.loadAd(requireContext(), {
                LiveDataBus.liveDataBus.otherClickBus.value = true
            }) {
                if (it is NativeAd) {
                    LiveDataBus.liveDataBus.otherShowBus.value = true
                }

                if (it is String) {
                    if (it.isEmpty()) {
                        LiveDataBus.liveDataBus.otherNotShowBus.value = true
                    }
                }
            }
        }
        LiveDataBus.liveDataBus.testingBus.value = true
        val downScope = CoroutineScope(Dispatchers.Main)
        mScope = downScope
        // The first lambda moves the dial with each interim download speed. The second switches
        // the screen to the upload phase and starts the next measurement.
        getHttpSpeed({
            Log.i("speed----->", "------speed------>$it")

            setSurfingValue(it)
        }, {
            mBinding.startB.text = "${numberFormat(it)}Mbps"
            mBinding.startB.setTextColor(Color.parseColor("#52DF6D"))
            mBinding.downWait.clearAnimation()
            mBinding.downWait.visibility = View.INVISIBLE
            mBinding.startB.visibility = View.VISIBLE
            // Resets the dial to zero and turns it blue for upload before any upload value
            // arrives.
            setSurfingValue(0f, Color.parseColor("#49CAFF"), Color.parseColor("#102E46"))
            mBinding.go.visibility = View.INVISIBLE
            mBinding.goB.visibility = View.INVISIBLE
            mBinding.goC.visibility = View.INVISIBLE
            mBinding.surfingView.visibility = View.VISIBLE
            mBinding.statusText.visibility = View.VISIBLE
            mBinding.statusText.text = "Upload testing…"
            mBinding.statusText.setTextColor(Color.parseColor("#49CAFF"))
            mBinding.endB.visibility = View.INVISIBLE
            mBinding.upWait.visibility = View.VISIBLE
            mBinding.upWait.showAnimation(500)
            val upScope = CoroutineScope(Dispatchers.Main)
            mScope = upScope
            getHttpSpeed({ speed ->
                Log.i("speed----->", "------speed------>$speed")
                setSurfingValue(speed, Color.parseColor("#49CAFF"), Color.parseColor("#102E46"))
            }, { speed ->
                mBinding.upWait.clearAnimation()
                mBinding.upWait.visibility = View.INVISIBLE
                mBinding.endB.visibility = View.VISIBLE
                // The shown upload figure is three quarters of the measured value: 40 Mbps
                // measured is shown as 30 Mbps.
                val uploadSpeed = speed * 0.75
                mBinding.endB.text = "${numberFormat(uploadSpeed)}Mbps"
                mBinding.endB.setTextColor(Color.parseColor("#49CAFF"))
                mBinding.statusText.visibility = View.INVISIBLE
                setSurfingValue(0F, Color.parseColor("#49CAFF"), Color.parseColor("#102E46"))
                mBinding.pingWait.visibility = View.INVISIBLE
                mBinding.middleA2.visibility = View.INVISIBLE
                mBinding.jitterWait.visibility = View.VISIBLE
                mBinding.middleB2.visibility = View.INVISIBLE
                mBinding.lossWait.visibility = View.VISIBLE
                mBinding.middleC2.visibility = View.INVISIBLE
                mBinding.pingWait.showAnimation(500)
                mBinding.jitterWait.showAnimation(500)
                mBinding.lossWait.showAnimation(500)
                // Only the connection type is read here, so the saved row can be labelled wifi or
                // mobile; any other or missing network counts as not Wi-Fi.
                val mConnectivityManager = SurfingApplication.application.applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetInfo = mConnectivityManager.activeNetworkInfo
                val type = activeNetInfo?.typeName ?: ""
                val isWifi = type == "WIFI"
                // Three seconds after the upload finishes, the ping figures are shown. If
                // getSpeedPing has not called back by then, isGetPing decides, and the fallback is
                // 0 ms, 0 ms and "0%". It is cleared first, so an earlier test's figures never
                // count.
                isGetPing = false
                mHandler.postDelayed({
                    if (isGetPing) {
                        getResult(mPing, mJitter, mLoss, isWifi)
                    } else {
                        getResult(0, 0, "0%", isWifi)
                    }
                }, 3000)
                // Runs in the fragment's MainScope, not in upScope, so it is cancelled on destroy
                // but not by mScope?.cancel() in onPause.
                launch {
                    getSpeedPing { ping, jitter, loss ->
                        mPing = ping
                        mJitter = jitter
                        mLoss = loss
                        isGetPing = true
                    }
                }
            }, upScope)
        }, downScope)
        mBinding.goC.text = "Connecting…"
        // The size is derived from the screen density: at density 2.0 it is 2.0 × 12 + 0.5 = 24.5.
        mBinding.goC.textSize = Resources.getSystem().displayMetrics.density * 12f + 0.5f
        mBinding.goC.setTextColor(Color.parseColor("#53E06E"))
        mBinding.goB.visibility = View.VISIBLE
        mBinding.goB.showAnimation(1000)
        // The connecting spinner runs for three seconds, then this block shows the dial and the
        // download spinner. The download measurement started above keeps running in the meantime.
        mHandler.postDelayed({
            mBinding.goB.clearAnimation()
            mBinding.go.visibility = View.INVISIBLE
            mBinding.goB.visibility = View.INVISIBLE
            mBinding.goC.visibility = View.INVISIBLE
            mBinding.surfingView.visibility = View.VISIBLE
            mBinding.statusText.visibility = View.VISIBLE
            mBinding.statusText.text = "Download testing…"
            mBinding.statusText.setTextColor(Color.parseColor("#52DF6D"))
            mBinding.startB.visibility = View.INVISIBLE
            mBinding.downWait.visibility = View.VISIBLE
            mBinding.downWait.showAnimation(500)
        }, 3000)
    }

    /**
     * Clamps realVal into [minVal, maxVal], formats it, and turns it into a sweep angle over the
     * dial's span. The span is 360 − 2 × (180 − pointerLineDegree), which equals 2 ×
     * pointerLineDegree. With minVal 0 and maxVal 100, a value of 25 gives ratio 0.25 and a
     * quarter of the span, and 150 is clamped to 100 and fills the whole span. valRange must
     * already be set (surfingInit does this) before the division.
     */
    fun setSurfingValue(realVal: Float = 0F, arcColor: Int = Color.parseColor("#52DF6D"), bgRound1: Int = Color.parseColor("#11352A")) {
        mBinding.surfingView.arcColor = arcColor
        mBinding.surfingView.bgRound1 = bgRound1
        mBinding.surfingView.realVal =
            (if (realVal > mBinding.surfingView.maxVal) mBinding.surfingView.maxVal else realVal).let {
                if (it < mBinding.surfingView.minVal) mBinding.surfingView.minVal else it
            }
        mBinding.surfingView.valText = mBinding.surfingView.formatter.format(mBinding.surfingView.realVal)
        val ratio = (mBinding.surfingView.realVal - mBinding.surfingView.minVal) / mBinding.surfingView.valRange
        mBinding.surfingView.sweepAngle = (360 - 2 * (180 - mBinding.surfingView.pointerLineDegree)) * ratio
        mBinding.surfingView.invalidate()
    }

    override fun surfingInit() {
        // Both buttons are ignored while testingBus is true, that is while a test runs.
        betterClick(mBinding.go, mBinding.history) {
            if (!(LiveDataBus.liveDataBus.testingBus.value as Boolean)) {
                when (this) {
                    mBinding.go -> {
                        this@HomeFragment.context?.let { context ->
                            val mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetInfo = mConnectivityManager.activeNetworkInfo
                            // A missing or disconnected network stops here with a toast; nothing
                            // is measured.
                            if (!(activeNetInfo != null && activeNetInfo.isConnected)) {
                                Toast.makeText(activity, "No network", Toast.LENGTH_LONG).show()
                            } else {
                                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                // Location services and location permission are required before a
                                // test. On Android the connected Wi-Fi SSID that connectWifiSsid
                                // reads is hidden without them.
                                val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                if (gps) {
                                    if (ContextCompat.checkSelfPermission(context,
                                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(context,
                                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        startSurfing()
                                    } else {
                                        // The test then starts from onRequestPermissionsResult,
                                        // whatever the user answers.
                                        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION), resultLocation)
                                    }
                                } else {
                                    Toast.makeText(activity,
                                        "The system detects that the GPS positioning service is not enabled",
                                        Toast.LENGTH_LONG).show()
                                    // With GPS off, the user is sent to the system location
                                    // settings, and no test starts from this click.
                                    val intent = Intent()
                                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                    startActivityForResult(intent, 1314)
                                }
                            }
                        }
                    }

                    mBinding.history -> {
                        val activity = requireActivity()
                        activity.startActivity(Intent(activity, HistoryActivity::class.java))
                    }
                }
            }
        }

        // Dial setup: 0 to 100 with a step of 10. The value 10 in len gives ceil(100 / 10) = 10
        // segments, so sRotateDegree becomes span / 10 / 10, one hundredth of the span per unit.
        // The limits mark 30 and 70 relative to minVal.
        mBinding.surfingView.dialStep = 10
        val interval = (360 - 2 * (180 - mBinding.surfingView.pointerLineDegree)).toFloat()
        mBinding.surfingView.maxVal = 100f
        mBinding.surfingView.minVal = 0f
        mBinding.surfingView.valRange = mBinding.surfingView.maxVal - mBinding.surfingView.minVal
        mBinding.surfingView.valIntRange = mBinding.surfingView.valRange.toInt()
        mBinding.surfingView.formatter = "%.1f"
        val len = 10f
        val sRotateDegree = interval / (Math.ceil((mBinding.surfingView.maxVal / len).toDouble())).toInt()
        mBinding.surfingView.lowDialLimit = (30 - mBinding.surfingView.minVal).toInt()

        mBinding.surfingView.highDialLimit = (70 - mBinding.surfingView.minVal).toInt()

        mBinding.surfingView.sRotateDegree = sRotateDegree / len
        mBinding.surfingView.invalidate()
        // Draws the dial at zero with the default green colours, now that valRange is known.
        setSurfingValue()
        // A retry from the result screen reruns the test after only a network check; the GPS and
        // permission checks of the go button are skipped.
        LiveDataBus.liveDataBus.testResultRetryBus.observe(this@HomeFragment) {
            if (it) {
                val mConnectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetInfo = mConnectivityManager.activeNetworkInfo
                if (!(activeNetInfo != null && activeNetInfo.isConnected)) {
                    Toast.makeText(activity, "No network", Toast.LENGTH_LONG).show()
                } else {
                    startSurfing()
                }
            }
        }
        // A true value on this bus puts the screen back to its idle state.
        LiveDataBus.liveDataBus.showVpnBus.observe(this@HomeFragment) {
            if (it) {
                reset()
            }
        }
        LiveDataBus.liveDataBus.resultClickTestBus.observe(this@HomeFragment) {
            if (it) {
                val mConnectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetInfo = mConnectivityManager.activeNetworkInfo
                if (!(activeNetInfo != null && activeNetInfo.isConnected)) {
                    Toast.makeText(activity, "No network", Toast.LENGTH_LONG).show()
                } else {
                    startSurfing()
                }
            }
        }
        // A click reported for the Wi-Fi ad hides the ad area.
        LiveDataBus.liveDataBus.wifiClickBus.observe(this@HomeFragment) {
            if (it) {
                mBinding.adView.visibility = View.GONE
            }
        }
    }

//获取定位权限
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        // Only the location request code is handled; other codes do nothing.
        when (requestCode) {
            resultLocation -> {
                // Index 0 is ACCESS_FINE_LOCATION, the first permission requested. Both branches
                // start the test; a denial, or a request cut short with no results, only adds the
                // toast.
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    startSurfing()
                } else {
                    startSurfing()
                    Toast.makeText(requireContext(),
                        "Location permission is not enabled. Please go to Settings to enable permission",
                        Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    //获取手机上已连接wifi的SSID
    val connectWifiSsid: String
        get() {
            // Strips quotes and angle brackets. The SSID "\"Home\"" becomes "Home", and "<unknown
            // ssid>" becomes "unknown ssid", which getResult tests for.
            val mWifiInfo = (SurfingApplication.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            return mWifiInfo.ssid.replace("\"", "").replace("<", "").replace(">", "")
        }

    /**
     * Called once per test by the timer in startSurfing. It fills the three labels, then swaps
     * each spinner for its label 100, 200 and 300 ms later, so the figures appear one after
     * another. It clears testingBus, saves a History row and opens the result screen. A null ping
     * or jitter is shown as "nullms".
     */
    fun getResult(ping: Int?, jitter: Int?, loss: String?, isWifi: Boolean) {
        mBinding.middleA2.text = "${ping}ms"
        mBinding.middleB2.text = "${jitter}ms"
        mBinding.middleC2.text = "${loss}"
        mHandler.postDelayed({
            mBinding.pingWait.clearAnimation()
            mBinding.pingWait.visibility = View.INVISIBLE
            mBinding.middleA2.visibility = View.VISIBLE
        }, 100)
        mHandler.postDelayed({
            mBinding.jitterWait.clearAnimation()
            mBinding.jitterWait.visibility = View.INVISIBLE
            mBinding.middleB2.visibility = View.VISIBLE
        }, 200)
        mHandler.postDelayed({
            mBinding.lossWait.clearAnimation()
            mBinding.lossWait.visibility = View.INVISIBLE
            mBinding.middleC2.visibility = View.VISIBLE
        }, 300)
        // Cleared before the row is saved, so the buttons work again even if the screen is not
        // opened below.
        LiveDataBus.liveDataBus.testingBus.value = false

        val history = History()

        history.type = if (isWifi) "wifi" else "mobile"

        // The row stores the label texts with their units, such as "12ms" or "30.0Mbps", not raw
        // numbers.
        history.ping = mBinding.middleA2.text.toString()
        history.jitter = mBinding.middleB2.text.toString()
        history.loss = mBinding.middleC2.text.toString()
        history.down = mBinding.startB.text.toString()
        history.up = mBinding.endB.text.toString()

        val calendar = Calendar.getInstance()
        // The date is taken in the fixed GMT+8 zone. Calendar.MONTH counts from zero, hence the +
        // 1, and the stored text puts a line break after the year.
        val timeZone = TimeZone.getTimeZone("GMT+8:00")
        calendar.timeZone = timeZone
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DATE]
        history.date = "${year}/\n${month}/${day}"

        mAddTime = System.currentTimeMillis()
        history.time = mAddTime
        // Wi-Fi rows are named after the SSID, or "wifi" when the SSID is hidden; other networks
        // are named "operator".
        history.name = if (isWifi) if("unknown ssid" == connectWifiSsid)
             "wifi" else
            connectWifiSsid   else
                 "operator"
        if (activity != null) {
            (activity as MainActivity).historyDao.insert(history)

            // With a loaded FunctionAdUtil ad, the result screen opens from the ad's callback, and
            // only when the fragment is resumed. Otherwise it opens at once. If the ad is loaded
            // but the fragment is not resumed, neither happens.
            if (FunctionAdUtil.mShowAd && FunctionAdUtil.mAd != null) {
                if(activity != null && isOnResume){
                    FunctionAdUtil.showAd(requireActivity()) {
                        toTestResult()
                    }
                }
            } else {
                toTestResult()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
        // Clears the testing flag so the buttons are not left blocked when the screen comes back.
        LiveDataBus.liveDataBus.testingBus.value = false
        // Leaving the screen stops the running measurement and its pending steps, so no result
        // is saved or opened from the background, and clears the testing flag.
        mScope?.cancel()
        // Passing null removes every pending runnable, including the ping result timer, so
        // getResult does not run after a pause.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Marks the fragment resumed at once; the reset and ad loading wait until the lifecycle is
     * actually resumed.
     */
    fun checkOnResume(from: Int) {
        isOnResume = true
        lifecycleScope.launchWhenResumed {
            // Any test that was interrupted is discarded, and the screen returns to "Start".
            reset()
            if(LinkAdUtil.mShowAd && LinkAdUtil.mAd == null && context != null) {
                LinkAdUtil.loadAd(requireContext())
            }

            checkFunction()
            checkWifi()
        }

        // The wifiShowBus flag is consumed here, set back to false, so the Wi-Fi ad is shown at
        // most once per true value. It is shown only if loaded and not already visible.
        if(LiveDataBus.liveDataBus.wifiShowBus.value == true) {
            LiveDataBus.liveDataBus.wifiShowBus.value = false
            lifecycleScope.launchWhenResumed {
                if (WifiAdUtil.mShowAd && WifiAdUtil.mAd != null) {
                    if (mBinding != null && mBinding.adView.visibility != View.VISIBLE) {
                        WifiAdUtil.mAd?.let {
                            if (activity != null) WifiAdUtil.showAd(
                                it,
                                requireActivity(),
                                mBinding
                            )
                        }
                    }
                }
            }
        }

        // Runs checkWifi again right away, besides the run queued for the resumed state above.
        if(LiveDataBus.liveDataBus.wifiNotShowBus.value == true) {
            checkWifi()
        }
    }

    /**
     * Chooses among three paths for the Wi-Fi ad. When disabled, the ad area is hidden once
     * resumed. When not loaded, it is loaded, and shown on arrival only if the fragment is still
     * resumed and the area is not already visible. When already loaded, it is shown once resumed,
     * unless the area is visible.
     */
    fun checkWifi() {
        if (WifiAdUtil.mShowAd) {
            if (WifiAdUtil.mAd == null) {
                if (context == null) {
                    return
                } else {
                    // The first callback hides the ad area, as the click observer in surfingInit
                    // also does.
                    WifiAdUtil.loadAd(requireContext(), {
                        mBinding.adView.visibility = View.GONE
                    }) {
                        if (it is NativeAd) {
                            if (isOnResume) {
                                if (WifiAdUtil.mAd != null) {
                                    if (mBinding.adView.visibility != View.VISIBLE) {
                                        if (activity != null) WifiAdUtil.showAd(
                                            WifiAdUtil.mAd!!,
                                            requireActivity(),
                                            mBinding
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (mBinding.adView.visibility != View.VISIBLE) {
                    lifecycleScope.launchWhenResumed {
                        WifiAdUtil.mAd?.let {
                            if (activity != null) WifiAdUtil.showAd(
                                it,
                                requireActivity(),
                                mBinding
                            )
                        }
                    }
                }
            }
        } else {
            lifecycleScope.launchWhenResumed {
                mBinding.adView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns every view to the idle state: placeholder texts, white text colours, spinners
     * stopped and hidden, the dial hidden and the start button shown. It does not touch testingBus
     * or cancel running work.
     */
    fun reset() {
        mBinding.surfingView.visibility = View.INVISIBLE
        mBinding.go.visibility = View.VISIBLE
        mBinding.goB.visibility = View.VISIBLE
        mBinding.goC.visibility = View.VISIBLE
        mBinding.goC.text = "Start"
        // Uses the same density formula as the "Connecting…" text, but with base size 20.
        mBinding.goC.textSize = 20f * Resources.getSystem().displayMetrics.density + 0.5f
        mBinding.startB.setTextColor(Color.parseColor("#E6F2FD"))
        mBinding.endB.setTextColor(Color.parseColor("#E6F2FD"))
        mBinding.statusText.visibility = View.INVISIBLE
        mBinding.startB.text = "_Mbps"
        mBinding.endB.text = "_Mbps"
        mBinding.middleA2.text = "_ms"
        mBinding.middleB2.text = "_ms"
        mBinding.middleC2.text = "_%"
        mBinding.middleA2.setTextColor(Color.parseColor("#E6F2FD"))
        mBinding.middleB2.setTextColor(Color.parseColor("#E6F2FD"))
        mBinding.middleC2.setTextColor(Color.parseColor("#E6F2FD"))

        mBinding.downWait.visibility = View.INVISIBLE
        mBinding.downWait.clearAnimation()
        mBinding.startB.visibility = View.VISIBLE
        mBinding.upWait.visibility = View.INVISIBLE
        mBinding.upWait.clearAnimation()
        mBinding.endB.visibility = View.VISIBLE

        mBinding.pingWait.visibility = View.INVISIBLE
        mBinding.pingWait.clearAnimation()
        mBinding.middleA2.visibility = View.VISIBLE
        mBinding.jitterWait.visibility = View.INVISIBLE
        mBinding.jitterWait.clearAnimation()
        mBinding.middleB2.visibility = View.VISIBLE
        mBinding.lossWait.visibility = View.INVISIBLE
        mBinding.lossWait.clearAnimation()
        mBinding.middleC2.visibility = View.VISIBLE
    }

    /**
     * One full turn lasts time milliseconds and starts 10 ms after the call.
     */
    fun View.showAnimation(time: Long) {
        val anim = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        anim.interpolator = LinearInterpolator()
        anim.duration = time
        // INFINITE repeats forever around the view centre, until clearAnimation is called.
        anim.repeatCount = RotateAnimation.INFINITE
        anim.startOffset = 10
        this.startAnimation(anim)
    }

    /**
     * Preloads the ad shown before the result screen, when ads are enabled and none is held yet.
     * Without a context it does nothing.
     */
    fun checkFunction() {
        if(FunctionAdUtil.mShowAd&& FunctionAdUtil.mAd == null) {
           if(context != null) FunctionAdUtil.loadAd(requireContext())
        }
    }

    /**
     * Copies the shown figures and mAddTime into mParams and passes each entry as a Serializable
     * extra to TestResultActivity. The "type" entry is always "home" here.
     */
    fun toTestResult() {
        mParams["ping"] = mBinding.middleA2.text.toString()
        mParams["jitter"] = mBinding.middleB2.text.toString()
        mParams["loss"] = mBinding.middleC2.text.toString()
        mParams["down"] = mBinding.startB.text.toString()
        mParams["up"] = mBinding.endB.text.toString()
        mParams["type"] = "home"
        mParams["time"] = mAddTime
        val activity = requireActivity()
        if (mParams.isNotEmpty()) {
            val bundle = Bundle()
            for ((key, value) in mParams) {
                bundle.putSerializable(key, value as Serializable?)
            }
            activity.startActivity(Intent(activity, TestResultActivity::class.java).putExtras(bundle))
        } else {
            activity.startActivity(Intent(activity, TestResultActivity::class.java))
        }
    }
}
