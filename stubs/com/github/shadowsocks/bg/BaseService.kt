// Stand-in for the VPN core library's background service: a process-wide connection state
// machine that reports each state on the main thread and opens no tunnel.
package com.github.shadowsocks.bg

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.database.PrivateDatabase
import java.util.concurrent.CopyOnWriteArraySet

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }

    @Volatile
    var state = State.Idle
        private set

    /** What a connection hands to its callback: the current state as an ordinal of [State]. */
    val binder = object : IShadowsocksService {
        override val state: Int get() = this@BaseService.state.ordinal
    }

    private val callbacks = CopyOnWriteArraySet<ShadowsocksConnection.Callback>()

    internal fun register(callback: ShadowsocksConnection.Callback) {
        callbacks.add(callback)
        onMain { if (callback in callbacks) callback.onServiceConnected(binder) }
    }

    internal fun unregister(callback: ShadowsocksConnection.Callback) {
        callbacks.remove(callback)
    }

    /**
     * Connecting, then Connected if [profileId] names a stored profile; otherwise the start fails
     * and the service stops again (Stopping, Stopped).
     */
    internal fun start(profileId: Long) {
        report(State.Connecting)
        if (profileId >= 0 && PrivateDatabase.profileDao.get(profileId) != null) report(State.Connected) else stop()
    }

    internal fun stop() {
        report(State.Stopping)
        report(State.Stopped)
    }

    /** Each state is its own main-thread post, so the states arrive one by one, in order. */
    private fun report(next: State) = onMain {
        state = next
        for (callback in callbacks) callback.stateChanged(next)
    }

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
