// Stand-in for the VPN core library's Core entry point: keeps the app context and the selected
// profile, and drives the stand-in service in BaseService (no tunnel is opened).
package com.github.shadowsocks

import android.app.Application
import com.github.shadowsocks.bg.BaseService
import kotlin.reflect.KClass

object Core {
    lateinit var app: Application
        private set

    /** Id of the profile the service will use; -1 while none is selected. */
    var selectedProfileId = -1L
        private set

    fun init(app: Application, configureClass: KClass<*>) {
        this.app = app
    }

    fun switchProfile(id: Long) {
        selectedProfileId = id
    }

    fun startService() = BaseService.start(selectedProfileId)

    fun stopService() = BaseService.stop()

    fun reloadService() {
        BaseService.stop()
        BaseService.start(selectedProfileId)
    }
}
