/*
 * The defaults it restores are read once, when Fresh is first used, which happens in the first
 * test's setUp before any test has changed them. process then writes back the plain flags and
 * clears the preferences and the database handle. It also swaps every LiveData on the bus, resets
 * each ad slot's fields and returns the VPN service state to Idle.
 */
package com.calbeto.wifisurfing

import androidx.lifecycle.MutableLiveData
import com.calbeto.wifisurfing.ad.BeginAdUtil
import com.calbeto.wifisurfing.ad.FunctionAdUtil
import com.calbeto.wifisurfing.ad.LinkAdUtil
import com.calbeto.wifisurfing.ad.OtherAdUtil
import com.calbeto.wifisurfing.ad.VpnAdUtil
import com.calbeto.wifisurfing.ad.VpnResultAdUtil
import com.calbeto.wifisurfing.ad.WifiAdUtil
import com.calbeto.wifisurfing.base.ActivityManager
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.base.SurfingApplication
import com.calbeto.wifisurfing.extend.pingTestUrl
import com.calbeto.wifisurfing.extend.speedTestUrl
import com.calbeto.wifisurfing.room.HistoryDatabases
import com.calbeto.wifisurfing.util.SpHelper
import com.github.shadowsocks.bg.BaseService
import org.robolectric.shadows.ShadowVpnService

/**
 * Robolectric gives every test a new Application, but the app's Kotlin objects live as long as the
 * JVM: this puts them back as a freshly started process has them. Call it first in each test.
 */
object Fresh {
    /**
     * Captured when Fresh is first used; any change made to these values before that point would
     * become the default.
     */
    private val defaultServer = Constant.server
    private val defaultSpeedTestUrl = speedTestUrl
    private val defaultPingTestUrl = pingTestUrl
    private val slots = listOf(BeginAdUtil, FunctionAdUtil, LinkAdUtil, OtherAdUtil, VpnAdUtil, VpnResultAdUtil, WifiAdUtil)
    /**
     * get(null) works because each ad object's properties are static fields on its class.
     */
    private val defaultAdIds = slots.map { it.javaClass.getDeclaredField("AD_ID").apply { isAccessible = true }.get(null) }

    fun process() {
        SurfingApplication.coldStart = true
        Constant.isLinkVpn = false
        Constant.isLinkVpnAndToResult = false
        Constant.hotStartControl = false
        Constant.server = defaultServer
        speedTestUrl = defaultSpeedTestUrl
        pingTestUrl = defaultPingTestUrl
        // commit() writes at once, so the next Application sees empty preferences.
        SpHelper.sp.edit().clear().commit()
        HistoryDatabases.databaseInstance?.close()
        // The handle is closed and dropped so that no handle from the previous test carries over.
        HistoryDatabases.databaseInstance = null
        ActivityManager.mActivityManagerStack.clear()
        val bus = LiveDataBus.liveDataBus
        // Every MutableLiveData field gets a new object, so no observer or value from the previous
        // test remains: vpnBus starts true, serverClickBus starts with no value and the rest start
        // false.
        for (field in LiveDataBus::class.java.declaredFields.filter { it.type == MutableLiveData::class.java }) {
            field.isAccessible = true
            field.set(bus, when (field.name) {
                "vpnBus" -> MutableLiveData(true)
                "serverClickBus" -> MutableLiveData<Any>()
                else -> MutableLiveData(false)
            })
        }
        for ((slot, id) in slots.zip(defaultAdIds)) {
            // AD_ID goes back to the value captured at first use, not to an empty string.
            for ((name, value) in listOf("mAd" to null, "mShowAd" to false, "isLoadControl" to false, "mPos" to 0, "AD_ID" to id)) {
                slot.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
            }
            // the unit id lists the remote config gave them
            (slot.javaClass.getDeclaredField("adList").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        }
        BaseService::class.java.getDeclaredField("callbacks").apply { isAccessible = true }
            .let { (it.get(BaseService) as MutableCollection<*>).clear() }
        BaseService::class.java.getDeclaredField("state").apply { isAccessible = true }.set(null, BaseService.State.Idle)
        // The device has already allowed the VPN.
        ShadowVpnService.setPrepareResult(null)
    }
}
