// Stand-in for Firebase Analytics: events are kept in memory and written to the log; nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.FirebaseApp

class FirebaseAnalytics private constructor(private val app: FirebaseApp) {

    private val events = mutableListOf<Pair<String, Bundle?>>()

    /** Every event logged so far, oldest first. */
    val loggedEvents: List<Pair<String, Bundle?>>
        get() = events

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Log.i("FirebaseAnalytics", "logEvent: $name ${params ?: ""}")
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        /** One instance per FirebaseApp. */
        fun getInstance(): FirebaseAnalytics {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseAnalytics(app).also { instance = it }
        }
    }
}
