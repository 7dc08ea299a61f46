// Stand-in for the VPN core library's client connection to its service: hands the callback to
// the in-process stand-in service (BaseService) instead of binding to a device service.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection {
    interface Callback {
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected()
        fun onBinderDied()
        fun stateChanged(state: BaseService.State)
        fun trafficUpdated(stats: TrafficStats)
        fun trafficPersisted()
    }

    /** Traffic report interval in ms; kept only as a setting, since no traffic is reported. */
    var bandwidthTimeout = 0L

    private var callback: Callback? = null

    /** Registers [callback] for state changes; it gets onServiceConnected on the main thread. */
    fun connect(context: Context, callback: Callback) {
        this.callback?.let { BaseService.unregister(it) }
        this.callback = callback
        BaseService.register(callback)
    }

    fun disconnect(context: Context) {
        callback?.let { BaseService.unregister(it) }
        callback = null
    }
}
