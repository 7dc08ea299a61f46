// Stand-in for the VPN core library's settings store: a PreferenceDataStore over the app's
// SharedPreferences that tells registered listeners about every value put.
package com.github.shadowsocks.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceDataStore
import com.github.shadowsocks.Core
import java.util.concurrent.CopyOnWriteArraySet

object DataStore {
    val publicStore = SharedPreferencesStore { Core.app.getSharedPreferences("public", Context.MODE_PRIVATE) }
}

class SharedPreferencesStore(private val prefs: () -> SharedPreferences) : PreferenceDataStore() {
    private val listeners = CopyOnWriteArraySet<OnPreferenceDataStoreChangeListener>()

    fun registerChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.add(listener)
    }

    private fun put(key: String, edit: SharedPreferences.Editor.() -> Unit) {
        prefs().edit().apply(edit).apply()
        for (listener in listeners) listener.onPreferenceDataStoreChanged(this, key)
    }

    override fun putString(key: String, value: String?) = put(key) { putString(key, value) }
    override fun putStringSet(key: String, values: Set<String>?) = put(key) { putStringSet(key, values) }
    override fun putInt(key: String, value: Int) = put(key) { putInt(key, value) }
    override fun putLong(key: String, value: Long) = put(key) { putLong(key, value) }
    override fun putFloat(key: String, value: Float) = put(key) { putFloat(key, value) }
    override fun putBoolean(key: String, value: Boolean) = put(key) { putBoolean(key, value) }

    override fun getString(key: String, defValue: String?) = prefs().getString(key, defValue)
    override fun getStringSet(key: String, defValues: Set<String>?) = prefs().getStringSet(key, defValues)
    override fun getInt(key: String, defValue: Int) = prefs().getInt(key, defValue)
    override fun getLong(key: String, defValue: Long) = prefs().getLong(key, defValue)
    override fun getFloat(key: String, defValue: Float) = prefs().getFloat(key, defValue)
    override fun getBoolean(key: String, defValue: Boolean) = prefs().getBoolean(key, defValue)
}
