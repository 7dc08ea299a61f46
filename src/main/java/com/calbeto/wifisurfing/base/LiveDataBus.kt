/*
 * Holds app-wide MutableLiveData channels in one shared instance created lazily in the companion
 * object, rather than a ViewModel scoped to an owner.
 */
package com.calbeto.wifisurfing.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.github.shadowsocks.database.Profile

class LiveDataBus : ViewModel() {
    var showVpnBus = MutableLiveData<Boolean>(false)
    var testingBus = MutableLiveData<Boolean>(false)
    var testResultRetryBus = MutableLiveData<Boolean>(false)
    var serverClickBus = MutableLiveData<Profile>()
    var resultShowBus = MutableLiveData<Boolean>(false)
    var resultNotShowBus = MutableLiveData<Boolean>(false)
    var resultClickBus = MutableLiveData<Boolean>(false)
    var resultClickTestBus = MutableLiveData<Boolean>(false)
    var testNotificationBus = MutableLiveData<Boolean>(false)
    var wifiShowBus = MutableLiveData<Boolean>(false)
    var wifiNotShowBus = MutableLiveData<Boolean>(false)
    var wifiClickBus = MutableLiveData<Boolean>(false)
    var vpnShowBus = MutableLiveData<Boolean>(false)
    var vpnNotShowBus = MutableLiveData<Boolean>(false)
    var vpnClickBus = MutableLiveData<Boolean>(false)
    var otherShowBus = MutableLiveData<Boolean>(false)
    var otherNotShowBus = MutableLiveData<Boolean>(false)
    var otherClickBus = MutableLiveData<Boolean>(false)
    /**
     * Starts true, unlike the other Boolean channels, which start false; serverClickBus has no
     * initial value, so its observers receive nothing until a Profile is set.
     */
    var vpnBus = MutableLiveData<Boolean>(true)
    var linkVpnBus = MutableLiveData<Boolean>(false)

    companion object {
        val liveDataBus: LiveDataBus by lazy { LiveDataBus() }

        // The property's own getter already compiles to getLiveDataBus on the JVM, so this
        // function needs another JVM name to avoid a signature clash.
        @JvmName("liveDataBusInstance")
        fun getLiveDataBus() = liveDataBus
    }
}
