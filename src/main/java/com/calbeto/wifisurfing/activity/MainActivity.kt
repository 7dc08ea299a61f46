/*
 * Hosts a four-page ViewPager (home, tool, VPN, settings) driven by a bottom bar, keeping the
 * bar's checked states, label colors and mIndex in step with the chosen page. A one-second Handler
 * loop counts connected VPN seconds in SpHelper and passes them to the VPN fragment. LiveDataBus
 * observers let other screens switch pages, block tab clicks and request a VPN connection.
 * onResume may show a VPN prompt dialog, spaced by a stored timestamp set five minutes ahead, and
 * then calls pageChange so the visible fragment refreshes.
 */
package com.calbeto.wifisurfing.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.adapter.FragmentAdapter
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.base.SurfingApplication
import com.calbeto.wifisurfing.databinding.ActivityMainBinding
import com.calbeto.wifisurfing.dialog.VpnDialog
import com.calbeto.wifisurfing.extend.betterClick
import com.calbeto.wifisurfing.fragment.HomeFragment
import com.calbeto.wifisurfing.fragment.SetFragment
import com.calbeto.wifisurfing.fragment.ToolFragment
import com.calbeto.wifisurfing.fragment.VpnFragment
import com.calbeto.wifisurfing.service.LinkTimeService
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.AlwaysNotificationUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlin.system.exitProcess

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Mirrors testingBus; while true, back on the home page does not move the task to the
     * background.
     */
    private var isTesting = false
    /**
     * Mirrors vpnBus; while false, tab clicks are ignored.
     */
    private var isClick = true
    private var homeFragment: HomeFragment? = null
    private var toolFragment: ToolFragment? = null
    private var vpnFragment: VpnFragment? = null
    private var setFragment: SetFragment? = null
    /**
     * The order of this list fixes the page indices 0 to 3 that the click handlers, onNewIntent
     * and pageChange rely on.
     */
    private val fgList = ArrayList<Fragment>()
    /**
     * Last selected page index; onResume uses it to decide on the dialog and which fragment
     * pageChange refreshes.
     */
    private var mIndex: Int = 0
    private var vpnDialog: VpnDialog? = null
    private var vpnTime: Int = 0
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * mTimer runs there.
     */
    private val mTimeHandler = Handler()
    /**
     * Both branches repost this runnable after 1000 ms, so the loop runs until onDestroy removes
     * it.
     */
    private var mTimer = object : Runnable {
        override fun run() {
            if (Constant.isLinkVpn) {
                // Counting needs both flags; connected without isLinkVpnAndToResult keeps the loop
                // alive but leaves the count unchanged.
                if (Constant.isLinkVpnAndToResult) {
                    // The count is reloaded from SpHelper each tick rather than kept in the field,
                    // so a stored 41 becomes 42, is written back and shown.
                    vpnTime =
                        if (SpHelper.find("vpnTime")) SpHelper.sp.getInt("vpnTime", 0) else 0
                    vpnTime++
                    SpHelper.put("vpnTime", vpnTime)
                    vpnFragment?.setTime(vpnTime)
                }
                mTimeHandler.postDelayed(this, 1000)
            } else {
                // On disconnect, the last count is kept as "vpnLinkTime" and then the running
                // count is reset. This repeats every second while disconnected; only a count left
                // by a session is kept, so the later idle ticks do not overwrite it with 0.
                val lastTime = if (SpHelper.find("vpnTime")) SpHelper.sp.getInt("vpnTime", 0) else 0
                if (lastTime > 0) SpHelper.put("vpnLinkTime", lastTime)
                SpHelper.put("vpnTime", 0)
                vpnFragment?.setTime(0)
                Constant.isLinkVpnAndToResult = false
                mTimeHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun surfingLayoutId() = R.layout.activity_main

    override fun surfingInit() {

        // The cold-load flag is cleared once the main screen initialises.
        if (SurfingApplication.isColdLoad) {
            SurfingApplication.isColdLoad = false
        }

        betterClick(
            mBinding.home, mBinding.tool, mBinding.vpn, mBinding.set
        ) {
            if (isClick && !(LiveDataBus.liveDataBus.testingBus.value as Boolean)) {
                when (this) {
                    mBinding.home -> {
                        clickHome()
                    }

                    mBinding.tool -> {
                        // Each tab branch sets all four checked states and all four label colors,
                        // so only the chosen tab uses #52DF6D, then records mIndex.
                        mBinding.home.check(false)
                        mBinding.tool.check(true)
                        mBinding.vpn.check(false)
                        mBinding.set.check(false)
                        mBinding.vp.currentItem = 1
                        mBinding.homeText.setTextColor(Color.parseColor("#A7B2BD"))
                        mBinding.toolText.setTextColor(Color.parseColor("#52DF6D"))
                        mBinding.vpnText.setTextColor(Color.parseColor("#A7B2BD"))
                        mBinding.setText.setTextColor(Color.parseColor("#A7B2BD"))
                        mIndex = 1
                    }

                    mBinding.vpn -> {
                        clickVpn()
                    }

                    mBinding.set -> {
                        mBinding.home.check(false)
                        mBinding.tool.check(false)
                        mBinding.vpn.check(false)
                        mBinding.set.check(true)
                        mBinding.vp.currentItem = 3
                        mBinding.homeText.setTextColor(Color.parseColor("#A7B2BD"))
                        mBinding.toolText.setTextColor(Color.parseColor("#A7B2BD"))
                        mBinding.vpnText.setTextColor(Color.parseColor("#A7B2BD"))
                        mBinding.setText.setTextColor(Color.parseColor("#52DF6D"))
                        mIndex = 3
                    }
                }
            }
        }
        // Home is checked before the pages are attached, matching currentItem 0 set below.
        mBinding.home.check(true)
        // Clearing first keeps exactly four entries if init runs again, and fragments are reused
        // because each is created only when null.
        fgList.clear()
        if (homeFragment == null) homeFragment = HomeFragment()
        if (toolFragment == null) toolFragment = ToolFragment()
        if (vpnFragment == null) vpnFragment = VpnFragment()
        if (setFragment == null) setFragment = SetFragment()
        homeFragment?.let { fgList.add(it) }
        toolFragment?.let { fgList.add(it) }
        vpnFragment?.let { fgList.add(it) }
        setFragment?.let { fgList.add(it) }
        mBinding.vp.adapter = FragmentAdapter(supportFragmentManager, fgList)
        mBinding.vp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        //页面缓存数量，防止切换页面时fragment重复创建
        mBinding.vp.offscreenPageLimit = 4
        mBinding.vp.currentItem = 0
        // A true value opens the VPN page and, when not connected, posts true on linkVpnBus to ask
        // for a connection.
        LiveDataBus.liveDataBus.showVpnBus.observe(this) {
            if (it) {
                clickVpn()
                if (!Constant.isLinkVpn) {
                    LiveDataBus.liveDataBus.linkVpnBus.value = true
                }
            }
        }
        LiveDataBus.liveDataBus.testingBus.observe(this) {
            isTesting = it
        }
        // Both this bus and testNotificationBus bring the user back to the home page when they
        // carry true.
        LiveDataBus.liveDataBus.resultClickTestBus.observe(this) {
            if (it) {
                clickHome()
            }
        }
        LiveDataBus.liveDataBus.testNotificationBus.observe(this) {
            if (it) {
                clickHome()
            }
        }
        LiveDataBus.liveDataBus.vpnBus.observe(this) {
            isClick = it
        }
        // A delay of 0 starts the timer on the next looper pass.
        mTimeHandler.postDelayed(mTimer, 0)
        AlwaysNotificationUtil.showAlwaysNotification(this)
        startService(Intent(this, LinkTimeService::class.java))

        // This listener is added next to the one set above, so swipes also run pageChange; it does
        // not update the bar or mIndex.
        mBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                pageChange(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

    }

    /**
     * Shared by the home tab, the result and notification buses, the back key and onNewIntent.
     */
    fun clickHome() {
        mBinding.home.check(true)
        mBinding.tool.check(false)
        mBinding.vpn.check(false)
        mBinding.set.check(false)
        mBinding.vp.currentItem = 0
        mBinding.homeText.setTextColor(Color.parseColor("#52DF6D"))
        mBinding.toolText.setTextColor(Color.parseColor("#A7B2BD"))
        mBinding.vpnText.setTextColor(Color.parseColor("#A7B2BD"))
        mBinding.setText.setTextColor(Color.parseColor("#A7B2BD"))
        mIndex = 0
    }

    /**
     * Shared by the VPN tab, showVpnBus, onNewIntent and the dialog's next callback.
     */
    fun clickVpn() {
        mBinding.home.check(false)
        mBinding.tool.check(false)
        mBinding.vpn.check(true)
        mBinding.set.check(false)
        mBinding.vp.currentItem = 2
        mBinding.homeText.setTextColor(Color.parseColor("#A7B2BD"))
        mBinding.toolText.setTextColor(Color.parseColor("#A7B2BD"))
        mBinding.vpnText.setTextColor(Color.parseColor("#52DF6D"))
        mBinding.setText.setTextColor(Color.parseColor("#A7B2BD"))
        mIndex = 2
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is removed before exitProcess(0), which ends the app's process.
        mTimeHandler.removeCallbacks(mTimer)
        exitProcess(0)
    }

    /**
     * When vpnBus is not true (false or null) back is consumed and does nothing; off the home page
     * it returns home and reports false; on home it moves the task back unless testing, without
     * finishing the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LiveDataBus.liveDataBus.vpnBus.value != true) {
                return true
            }
            return if (mBinding.vp.currentItem != 0) {
                clickHome()
                false
            } else {
                if (!isTesting) {
                    moveTaskToBack(true)
                }
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The index extra defaults to 0; only 0 and 2 refresh the bar, so other values change the
        // page and mIndex alone.
        mIndex = intent?.getIntExtra("index", 0) ?: 0
        mBinding.vp.currentItem = intent?.getIntExtra("index", 0) ?: 0
        when (mIndex) {
            0 -> {
                clickHome()
            }

            2 -> {
                clickVpn()
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        if (mIndex == 0) {
            if (!Constant.isLinkVpn) {
                // Time starts at 0L, so with no stored value the check below passes; as it is a
                // Long, the when takes the getLong branch.
                var time: Number = 0L
                if (SpHelper.sp.contains("vpnDialogTime")) {
                    time = when (time) {
                        is Int -> {
                            SpHelper.sp.getInt("vpnDialogTime", time.toInt()).toLong()
                        }

                        else -> {
                            SpHelper.sp.getLong("vpnDialogTime", time.toLong())
                        }
                    }
                }
                // Requiring vpnDialog to be null stops a second dialog stacking; both callbacks
                // reset it.
                if (System.currentTimeMillis() > time.toLong() && vpnDialog == null) {
                    vpnDialog = VpnDialog()
                    vpnDialog?.cancelCall = {
                        vpnDialog = null
                    }
                    vpnDialog?.nextCall = {
                        vpnDialog = null
                        Firebase.analytics.logEvent("wfsf_vpn_lead_click", null)
                        clickVpn()
                    }
                    // The next allowed time is stored before showing, e.g. shown at t, it cannot
                    // reappear before t + 300000 ms.
                    SpHelper.put("vpnDialogTime", System.currentTimeMillis() + 5 * 60 * 1000)
                    Firebase.analytics.logEvent("wfsf_vpn_lead_show", null)
                    vpnDialog?.showAllowingStateLoss(supportFragmentManager, "vpn")
                }
            }
        }
        pageChange(mIndex)

    }

    /**
     * Checks the ad limit, then refreshes only the home (0) or VPN (2) fragment with its own
     * index; tool, settings and other positions do nothing more.
     */
    fun pageChange(position: Int) {
        AdLimitUtil.checkIsShowAd()
        when (position) {
            0 -> {
                homeFragment?.checkOnResume(0)
            }

            1 -> {}
            2 -> {
                vpnFragment?.checkOnResume(2)
            }

            3 -> {}
            else -> {}
        }
    }
}
