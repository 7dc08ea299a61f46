// Stand-in for the VPN core library's settings store: the app only registers and unregisters change
// listeners on it, and nothing here writes to the store, so no change is ever reported.
package com.github.shadowsocks.preference

import androidx.preference.PreferenceDataStore
import java.util.concurrent.CopyOnWriteArraySet

object DataStore {
    val publicStore = SharedPreferencesStore()
}

class SharedPreferencesStore : PreferenceDataStore() {
    private val listeners = CopyOnWriteArraySet<OnPreferenceDataStoreChangeListener>()

    fun registerChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.add(listener)
    }

    fun unregisterChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.remove(listener)
    }
}
