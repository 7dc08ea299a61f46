/*
 * Wraps one private preferences file named default, which is opened lazily from the application
 * object on first use. put picks the typed setter from the value's runtime type and stores any
 * other type as Gson JSON text. find reports whether a key exists.
 */
package com.calbeto.wifisurfing.util

import android.content.Context
import android.content.SharedPreferences
import com.calbeto.wifisurfing.base.SurfingApplication
import com.google.gson.Gson

object SpHelper {

    val sp: SharedPreferences by lazy {
        SurfingApplication.application.getSharedPreferences("default", Context.MODE_PRIVATE)
    }

    @JvmName("sharedPreferences")
    fun getSp() = sp

    fun put(key: String?, data: Any) {
        val edit = sp.edit()
        when (data) {
            is Float -> edit.putFloat(key, data)
            is Boolean -> edit.putBoolean(key, data)
            is Int -> edit.putInt(key, data)
            is String -> edit.putString(key, data)
            is Long -> edit.putLong(key, data)
            else -> edit.putString(key, Gson().toJson(data))
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the value before it is saved.
        edit.apply()
    }
    fun find(key: String?) :Boolean{
        return sp.contains(key)
    }

}
