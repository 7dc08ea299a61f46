/*
 * Runs a VPN connect screen on top of the shadowsocks service and places ads around each connect
 * and disconnect. surfingInit imports server profiles from the JSON in Constant.server into the
 * profile database and picks a random one. It then binds vpnConnection, so every service state
 * change reaches changeStatus. A click or a bus event launches connect, whose StartService
 * callback posts enterStep, and enterStep starts, reloads or stops the service after an ad wait.
 * changeStatus uses isConnecting and isDisConnecting to spot a finished transition, flips
 * Constant.isLinkVpn and shows the link ad or opens ResultActivity. The steps share mHandler's
 * queue, adWaitRetries and LiveDataBus flags such as vpnBus.
 */
package com.calbeto.wifisurfing.fragment

import android.content.Intent
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceDataStore
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.activity.ResultActivity
import com.calbeto.wifisurfing.activity.ServerActivity
import com.calbeto.wifisurfing.ad.LinkAdUtil
import com.calbeto.wifisurfing.ad.VpnAdUtil
import com.calbeto.wifisurfing.ad.VpnResultAdUtil
import com.calbeto.wifisurfing.base.BaseFragment
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.Constant.Companion.isLinkVpn
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.bean.ServersInfo
import com.calbeto.wifisurfing.databinding.FragmentVpnBinding
import com.calbeto.wifisurfing.extend.betterClick
import com.calbeto.wifisurfing.util.DateUtil
import com.calbeto.wifisurfing.util.EarthUtil
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.preference.OnPreferenceDataStoreChangeListener
import com.github.shadowsocks.utils.DirectBoot
import com.github.shadowsocks.utils.Key
import com.github.shadowsocks.utils.StartService
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.io.IOException
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.sql.SQLException
import java.util.ArrayList
import java.util.Random
import timber.log.Timber

class VpnFragment : BaseFragment<FragmentVpnBinding>() {
    /**
     * Fallback icon and name, used when a profile has icon -1 or a null name.
     */
    val mIconRes   = R.mipmap.server
    val mName      = "Super - Fast Server"
    var mServerName: String
    var mIcon       : Int
    /**
     * -1 means no server has been picked, so changeServer chooses a random profile.
     */
    var mServerId   : Long = -1
    /**
     * Click gate for the connect and server buttons. Clicks clear it, and toResult, onPause and a
     * true result from connect set it again.
     */
    var isCanClick         = true
    /**
     * Every delayed step (enterStep, stopService, ad polling) is posted here, so
     * removeCallbacksAndMessages in onPause and onDestroy cancels any pending connect, disconnect
     * or ad wait.
     */
    val mHandler           = Handler(Looper.getMainLooper())
    var mProfileList       = ArrayList<Profile>()
    /**
     * Last profile chosen at random or from serverClickBus; the linkVpnBus observer reconnects to
     * it.
     */
    var mBusProfile: Profile? = null
    /**
     * True when a server is picked while connected; enterStep then calls Core.reloadService
     * instead of Core.startService.
     */
    var isSelectAgain      = false
    override                           fun surfingLayoutId(): Int { return R.layout.fragment_vpn }
    /**
     * Connecting and Stopping only set flags. Connected and Stopped act only if the matching flag
     * was set before, so a Connected state reported right after binding, with no Connecting seen,
     * opens no ad or result screen.
     */
    fun changeStatus(state: BaseService.State) {
        when (state) {
            BaseService.State.Idle -> {

            }
            BaseService.State.Connecting -> {
                Log.i("vpn-->", "------Connecting----->")
                isConnecting = true
            }
            // A finished connect marks the VPN linked and preloads the result ad. With link ads
            // on, a cached ad shows after 2 s; otherwise the ad is loaded and connectedTimer polls
            // for it. With link ads off, the result screen opens at once.
            BaseService.State.Connected -> {
                Log.i("vpn-->", "------Connected----->")
                if(isConnecting) {
                    Constant.isLinkVpn = true
                    isConnecting       = false
                    if (VpnResultAdUtil.mShowAd && VpnResultAdUtil.mAd == null) resultAdCheck()
                    if (LinkAdUtil.mShowAd) {
                        if (LinkAdUtil.mAd == null) {
                            LinkAdUtil.loadAd(requireContext())
                            mHandler.postDelayed(connectedTimer, 0)
                        } else {
                            mHandler.postDelayed({
                                showLinkAd()
                            }, 2000)
                        }
                    } else {
                        toResult()
                    }
                }
            }
            BaseService.State.Stopping -> {
                Log.i("vpn-->", "------Stopping----->")
                isDisConnecting = true
            }
            // Only a stop that follows an observed Stopping is handled. If a connect was still
            // pending (Connecting seen, no Connected), the name, icon and button are redrawn for
            // the current isLinkVpn and no result opens. Otherwise a linked VPN becomes unlinked
            // and the link ad or the result screen follows.
            BaseService.State.Stopped -> {
                Log.i("vpn-->", "------Stopped----->")
                if(isDisConnecting) {
                    vpnConnection.bandwidthTimeout = 0
                    isDisConnecting = false
                    if(isConnecting) {
                        isConnecting = false
                        mBinding.name.text = mServerName
                        mBinding.icon.setImageResource(mIcon)
                        if(Constant.isLinkVpn) vpnOpen()
                        else vpnClose()
                    } else {
                        if(Constant.isLinkVpn) {
                            Constant.isLinkVpn = false
                            if (LinkAdUtil.mShowAd) {
                                if (LinkAdUtil.mAd != null) {
                                    showLinkAd()
                                } else {
                                    toResult()
                                }
                            } else {
                                toResult()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Binds vpnConnection and sends every callback to changeStatus. onPause, onBinderDied and a
     * serviceMode preference change call disconnect before calling this again, so the old binding
     * is released first.
     */
    fun addConnectionListener() {
        val context = requireContext()
        val callback = object : ShadowsocksConnection.Callback {
            override fun onServiceConnected(service: IShadowsocksService) {
                // The service gives its state as an int, used as an ordinal into
                // BaseService.State; a RemoteException is treated as Idle.
                changeStatus(try { BaseService.State.values()[service.state] } catch (_: RemoteException) { BaseService.State.Idle })
            }
            override fun onServiceDisconnected() { changeStatus(BaseService.State.Idle) }
            override fun onBinderDied() {
                vpnConnection.disconnect(requireContext())
                addConnectionListener()
            }
            override fun stateChanged(state: BaseService.State) { changeStatus(state) }
            override fun trafficUpdated(stats: TrafficStats) {}
            override fun trafficPersisted() {}
        }
        vpnConnection.connect(context, callback)
    }
    /**
     * With -1 it picks a random profile, records it as mBusProfile and updates the shown name and
     * icon before switching. Any other id only switches, so callers set name and icon themselves.
     * With an empty list it returns without switching.
     */
    fun changeServer(id:Long) {
        if(mProfileList.isEmpty()) return
        if(id == -1L) {
            // nextInt(size) yields 0 to size-1, so with 3 profiles the index is 0, 1 or 2.
            val profile = mProfileList[Random().nextInt(mProfileList.size)]
            mBusProfile = profile
            mServerName = profile.name ?: mName
            mIcon       = if (profile.icon == -1) mIconRes else profile.icon
            Core.switchProfile(profile.id)
        } else {
            Core.switchProfile(id)
        }
    }
    /**
     * Logs which direction starts, then shows the spinner. For a connect, the service starts, or
     * reloads when isSelectAgain is set. The 2 s delay applies only when link ads are off. For a
     * disconnect, the result ad is preloaded and the stop waits for the link ad
     * (disConnectedTimer) or 2 s.
     */
    fun enterStep() {
        if(!isLinkVpn) {
            Firebase.analytics.logEvent("wfsf_vpn_connect_start", null)
        } else {
            Firebase.analytics.logEvent("wfsf_vpn_unconnect_start", null)
        }
        if(!isLinkVpn) {
            vpnIng()
            if (LinkAdUtil.mShowAd) {
                if (isSelectAgain) {
                    Core.reloadService()
                } else {
                    Core.startService()
                }
            } else {
                mHandler.postDelayed({
                    if (isSelectAgain) {
                        Core.reloadService()
                    } else {
                        Core.startService()
                    }
                }, 2000)
            }
        } else {
            vpnIng()
            if (VpnResultAdUtil.mShowAd && VpnResultAdUtil.mAd == null) resultAdCheck()
            if (LinkAdUtil.mShowAd) {
                if (LinkAdUtil.mAd == null) {
                    LinkAdUtil.loadAd(requireContext())
                    mHandler.postDelayed(disConnectedTimer, 0)
                } else {
                    mHandler.postDelayed({
                        Core.stopService()
                    }, 2000)
                }
            } else {
                mHandler.postDelayed({
                    Core.stopService()
                }, 2000)
            }
        }
    }
    var isConnecting       = false
    var isDisConnecting    = false
    /**
     * One connection object, reused across every rebind.
     */
    val vpnConnection      = ShadowsocksConnection()
    /** Registered by surfingInit, unregistered in onDestroy. */
    var serviceModeListener: OnPreferenceDataStoreChangeListener? = null
    /**
     * Sets defaults before surfingInit, and before any bus event can overwrite them.
     */
    init { mIcon       = mIconRes; mServerName = mName }

    /**
     * Unregisters the serviceMode listener, unbinds, then drops queued handler tasks so no timer
     * touches the destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceModeListener?.let { DataStore.publicStore.unregisterChangeListener(it) }
        vpnConnection.disconnect(requireContext())
        mHandler.removeCallbacksAndMessages(null)
    }
    override fun onStop() {
        vpnConnection.bandwidthTimeout = 0
        super.onStop()
    }
    /**
     * On each pause, clicks and vpnBus are re-enabled and the connection is rebound while a
     * context exists. All queued delays are dropped, so a pending enterStep, stopService or ad
     * poll is cancelled.
     */
    override fun onPause() {
        super.onPause()
        isCanClick = true
        LiveDataBus.getLiveDataBus().vpnBus.value = true
        context?. let {
            vpnConnection.disconnect(requireContext())
            addConnectionListener()
        }
        mHandler.removeCallbacksAndMessages(null)
    }
    /**
     * Wipes stored profiles on every init, then imports the servers only if Constant.server is
     * non-empty. Any exception during import is logged, and binding and the listener setup still
     * follow. Click handlers and bus observers are registered whether or not servers exist.
     */
    override fun surfingInit() {
        PrivateDatabase.profileDao.deleteAll()
        DirectBoot.clean()
        if(!Constant.server.isEmpty()) {
            try {
                val root = Gson().fromJson(Constant.server, ServersInfo::class.java)
                for (i in 0 until root.vpn.size) {
                    val profile = root.vpn[i]
                    // Resetting id to 0 before create lets the database assign a new id, which is
                    // written back. userOrder falls back to 0 when nextOrder returns null.
                    profile.id = 0L
                    profile.userOrder =PrivateDatabase.profileDao.nextOrder()?:0
                    profile.id        = PrivateDatabase.profileDao.create(profile)
                }
                var list: List<Profile>? = null
                try {
                    list      = PrivateDatabase.profileDao.listAll()
                } catch (e: SQLiteCantOpenDatabaseException) {
                    // A database that cannot open becomes an IOException, which the outer catch
                    // logs. An SQLException leaves list null, so no profiles are added and no
                    // server is picked.
                    throw IOException(e)
                } catch (e: SQLException) {
                    Timber.w(e)
                }
                mProfileList.clear()
                list?. let {
                    for (i in 0 until it.size) {
                        // For each name that does not match, icon is set to mIconRes, and the loop
                        // breaks at the first match with the icon at the same index of
                        // serverIcons. For names [A, B] and a profile named B: index 0 sets
                        // mIconRes, then index 1 sets serverIcons[1]. With no names the icon is
                        // unchanged.
                        for(nameIndex in 0 until EarthUtil.getServersNames().size) {
                            if ((it[i].name == EarthUtil.getServersNames()[nameIndex])) {
                                it[i].icon = EarthUtil.serverIcons[nameIndex]
                                break
                            }
                            it[i].icon = mIconRes
                        }
                    }
                    mProfileList.addAll(it)
                    // Picks the random starting server.
                    changeServer(-1)
                }
            } catch (e: Exception) {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                e.printStackTrace(pw)
                pw.flush()
                Log.e("vpn-->", sw.toString())
            }
            changeStatus(BaseService.State.Idle)
            addConnectionListener()
            // A change to the serviceMode key rebinds the connection. The listener is kept so
            // onDestroy can unregister it.
            DataStore.publicStore.registerChangeListener(object : OnPreferenceDataStoreChangeListener {
                override fun onPreferenceDataStoreChanged(store: PreferenceDataStore, key: String) {
                    if (key == Key.serviceMode) { vpnConnection.disconnect(requireContext()); addConnectionListener() }
                }
            }.also { serviceModeListener = it })
        }
        // Clicks act only while isCanClick is true. The server button sends the shown name with
        // the other mParams entries as serializable extras to ServerActivity.
        arrayOf(mBinding.selectBg, mBinding.nextBtn, mBinding.outImg).betterClick {
            if(isCanClick) {
                when (this) {
                    mBinding.selectBg -> {
                        mParams["name"] = mBinding.name.text.toString()
                        val activity = requireActivity()
                        if (mParams.isNotEmpty()) {
                            val bundle = Bundle()
                            for ((key, value) in mParams) bundle.putSerializable(key, value as Serializable?)
                            activity.startActivity(Intent(activity, ServerActivity::class.java).putExtras(bundle))
                        } else {
                            activity.startActivity(Intent(activity, ServerActivity::class.java))
                        }
                    }
                    mBinding.nextBtn,mBinding.outImg -> {
                        // isCanClick is cleared before the 500 ms check. lastClickTime lives in
                        // the companion, so the window is shared by every instance.
                        isCanClick = false
                        // ignore clicks less than 500 ms apart
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < 500L) return@betterClick
                        lastClickTime = currentTimeMillis
                        LiveDataBus.getLiveDataBus().vpnBus.value = false
                        // While mServerId is -1, each connect picks a new random server.
                        // connect.launch runs the StartService contract, whose lambda posts
                        // enterStep.
                        changeServer(mServerId)
                        connect.launch(null)
                    }
                }
            }
        }
        // result
        LiveDataBus.getLiveDataBus().serverClickBus.observe(this, { profile ->
            profile?. let {
                // A server picked in ServerActivity becomes current. If not linked, it connects
                // normally. If linked, it marks unlinked, redraws the disconnected state and posts
                // enterStep with isSelectAgain true. Because isLinkVpn is now false, enterStep
                // takes the connect branch and calls Core.reloadService.
                isCanClick        = false
                mBusProfile       = it
                LiveDataBus.getLiveDataBus().vpnBus.value = false
                mServerName       = it.name ?: mName
                mIcon             = if (it.icon == -1) mIconRes else it.icon
                mServerId         = it.id
                changeServer(it.id)
                if(!isLinkVpn) {
                    isSelectAgain = false
                    connect.launch(null)
                } else {
                    isSelectAgain = true
                    isLinkVpn     = false
                    vpnClose()
                    mHandler.postDelayed({
                        enterStep()
                    }, 100)
                }
            }
        })
        LiveDataBus.getLiveDataBus().vpnClickBus.observe(this, {
            if(it) mBinding.adView.visibility = View.GONE
        })
        LiveDataBus.getLiveDataBus().linkVpnBus.observe(this, {
            if(it) {
                // Reconnects to mBusProfile; with none, mServerId becomes -1 and changeServer
                // picks at random. The linked and unlinked branches match serverClickBus.
                isCanClick        = false
                LiveDataBus.getLiveDataBus().vpnBus.value = false
                mServerName       = mBusProfile?. let {
                    mBusProfile?.name ?: mName
                } ?: mName
                mIcon             = mBusProfile?. let {
                    if (it.icon == -1) mIconRes else it.icon
                } ?: mIconRes
                mServerId         = mBusProfile?. let {
                    mBusProfile?.id ?: -1L
                } ?: -1
                changeServer(mServerId)
                if(!isLinkVpn) {
                    isSelectAgain = false
                    connect.launch(null)
                } else {
                    isSelectAgain = true
                    isLinkVpn     = false
                    vpnClose()
                    mHandler.postDelayed({
                        enterStep()
                    }, 100)
                }
            }
        })
    }
    /**
     * The spinner turns around its own center once per second, without end, until vpnClose or
     * vpnOpen clears it. The button text follows the direction from isLinkVpn.
     */
    fun vpnIng() {
        mBinding.animatorImg.visibility = View.VISIBLE
        val rotateAnim       = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator     = LinearInterpolator()
            duration         = 1000
            fillAfter        = true
            startOffset      = 10
            repeatCount      = Animation.INFINITE
        }
        mBinding.animatorImg.startAnimation(rotateAnim)
        if(!isLinkVpn) mBinding.nextBtn.text = "Connecting…"
        else mBinding.nextBtn.text = "Disconnecting…"
    }
    fun vpnClose() {
        mBinding.outImg.setImageResource(R.mipmap.vpn_bg)
        mBinding.inImg.setImageResource(R.mipmap.center)
        mBinding.animatorImg.visibility = View.INVISIBLE
        mBinding.animatorImg.clearAnimation()
        mBinding.nextBtn.text = "To Connect"
    }
    fun vpnOpen() {
        mBinding.outImg.setImageResource(R.mipmap.bg_dog)
        mBinding.inImg.setImageResource(R.mipmap.vpn_dog)
        mBinding.animatorImg.visibility = View.INVISIBLE
        mBinding.animatorImg.clearAnimation()
        mBinding.nextBtn.text = "Connected"
        mBinding.name.text = mServerName
    }
    /**
     * Shared by disConnectedTimer and connectedTimer; reset when the ad arrives or after 10
     * retries.
     */
    var adWaitRetries = 0
    /**
     * Waits until the fragment is resumed, then shows the ad with toResult as its callback.
     */
    fun showLinkAd() {
        lifecycleScope.launchWhenResumed {
            LinkAdUtil.showAd(requireActivity()) {
                toResult()
            }
        }
    }
    /**
     * The first callback sets resultClickBus. The second sets resultNotShowBus for an empty
     * String, resultShowBus for a NativeAd, and nothing for any other value.
     */
    fun resultAdCheck() {
        if(VpnResultAdUtil.mShowAd && VpnResultAdUtil.mAd == null) {
            VpnResultAdUtil.loadAd(requireContext(), {
                LiveDataBus.getLiveDataBus().resultClickBus.value  = true
            }, {
                when(it) {
                    is String -> {
                        if(it.isEmpty()) LiveDataBus.getLiveDataBus().resultNotShowBus.value = true
                    }
                    is NativeAd -> LiveDataBus.getLiveDataBus().resultShowBus.value = true
                }
            })
        }
    }
    /**
     * Polls once per second for the link ad. If the ad never loads, the first run at 0 s and
     * retries 1 to 10 end with the eleventh run at about 10 s, which resets the counter and stops
     * the service anyway.
     */
    val disConnectedTimer = object : Runnable {
        override fun run() {
            if(LinkAdUtil.mAd != null) {
                adWaitRetries = 0
                Core.stopService()
            } else {
                if(adWaitRetries < 10) {
                    adWaitRetries++
                    mHandler.postDelayed(this, 1000)
                } else {
                    adWaitRetries = 0
                    Core.stopService()
                }
            }
        }
    }
    /**
     * Same wait as disConnectedTimer, but on timeout it opens the result screen instead of showing
     * the ad. Both timers share adWaitRetries.
     */
    val connectedTimer    = object : Runnable {
        override fun run() {
            if(LinkAdUtil.mAd != null) {
                adWaitRetries = 0
                showLinkAd()
            } else {
                if(adWaitRetries < 10) {
                    adWaitRetries++
                    mHandler.postDelayed(this, 1000)
                } else {
                    adWaitRetries = 0
                    toResult()
                }
            }
        }
    }
    /**
     * After a connect isLinkVpn is true, so result is 1; after a disconnect changeStatus has
     * cleared it, so result is 0.
     */
    fun toResult() {
        isCanClick = true
        LiveDataBus.getLiveDataBus().vpnBus.value = true
        mParams["result"] = if(isLinkVpn) 1 else 0
        val activity = requireActivity()
        if (mParams.isNotEmpty()) {
            val bundle = Bundle()
            for ((key, value) in mParams) bundle.putSerializable(key, value as Serializable?)
            activity.startActivity(Intent(activity, ResultActivity::class.java).putExtras(bundle))
        } else {
            activity.startActivity(Intent(activity, ResultActivity::class.java))
        }
    }
    /**
     * time is in seconds and multiplied by 1000 for the formatter. Zero or negative hides the
     * label.
     */
    fun setTime(time: Int) {
        if(time > 0) {
            mBinding.time.visibility = View.VISIBLE
            mBinding.time.text = DateUtil.vpnTimeFormat(time * 1000)
        } else {
            DateUtil.vpnTimeFormat(time * 1000)
            try {
                mBinding.time.visibility = View.INVISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * The StartService lambda posts enterStep 100 ms later. When the result callback gets true,
     * clicks and vpnBus are re-enabled.
     */
    val connect = registerForActivityResult(StartService {
        mHandler.postDelayed({
            enterStep()
        }, 100)
    }) {
        if (it) {
            isCanClick = true
            LiveDataBus.getLiveDataBus().vpnBus.value = true
        }
    }
    /**
     * Queues an ad check for when the fragment is resumed. A pending vpnShowBus flag is consumed
     * and a cached ad is shown. vpnNotShowBus triggers another check. The button is redrawn from
     * isLinkVpn.
     */
    fun checkOnResume(from: Int) {
        lifecycleScope.launchWhenResumed {
            checkVpn()
        }
        if(LiveDataBus.getLiveDataBus().vpnShowBus.value == true) {
            LiveDataBus.getLiveDataBus().vpnShowBus.value = false
            lifecycleScope.launchWhenResumed {
                // the binding may not be created yet
                val bindingReady = try { mBinding; true } catch (_: UninitializedPropertyAccessException) { false }
                if(VpnAdUtil.mShowAd && VpnAdUtil.mAd != null && bindingReady && mBinding.adView.visibility != View.VISIBLE) {
                    val ad = VpnAdUtil.mAd
                    if (ad != null && activity != null) VpnAdUtil.showAd(ad, requireActivity(), mBinding)
                }
            }
        }
        if(LiveDataBus.getLiveDataBus().vpnNotShowBus.value == true) {
            checkVpn()
        }
        if(!isLinkVpn) vpnClose()
        else vpnOpen()
    }
    /**
     * With ads on and none cached, it loads one and shows it once resumed if the ad view is not
     * already visible. A cached ad is shown directly. With ads off, the ad view is hidden.
     */
    fun checkVpn() {
        if (VpnAdUtil.mShowAd) {
            if (VpnAdUtil.mAd == null) {
                context?. let {
                    VpnAdUtil.loadAd(requireContext(), {
                        mBinding.adView.visibility = View.GONE
                    }, {
                        when (it) {
                            is NativeAd -> {
                                lifecycleScope.launchWhenResumed {
                                    val ad = VpnAdUtil.mAd
                                    if (ad != null && mBinding.adView.visibility != View.VISIBLE && activity != null) VpnAdUtil.showAd(ad, requireActivity(), mBinding)
                                }
                            }
                        }
                    })
                }
            } else {
                if (mBinding.adView.visibility != View.VISIBLE) {
                    lifecycleScope.launchWhenResumed {
                        val ad = VpnAdUtil.mAd
                        if (ad != null && activity != null) VpnAdUtil.showAd(ad, requireActivity(), mBinding)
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
     * Companion scope makes the click timestamp survive fragment recreation.
     */
    companion object {
        private var lastClickTime = 0L
    }
}
