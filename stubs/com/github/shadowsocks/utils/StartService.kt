// Stand-in for the VPN core library's "start the VPN" activity-result contract: asks the
// framework for VPN permission and runs [onReady] once the service may start. The result is
// true when it could not start.
package com.github.shadowsocks.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

class StartService(private val onReady: () -> Unit) : ActivityResultContract<Void?, Boolean>() {
    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
        if (VpnService.prepare(context) != null) return null
        onReady()
        return SynchronousResult(false)
    }

    /** Only reached when getSynchronousResult found the permission missing. */
    override fun createIntent(context: Context, input: Void?): Intent =
        checkNotNull(VpnService.prepare(context)) { "VPN permission is already granted" }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (resultCode != Activity.RESULT_OK) return true
        onReady()
        return false
    }
}
