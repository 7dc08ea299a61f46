// Stand-in for Firebase Analytics: events are written to the log; nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.FirebaseApp

class FirebaseAnalytics private constructor(private val app: FirebaseApp) {

    fun logEvent(name: String, params: Bundle?) {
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
