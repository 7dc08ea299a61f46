// Stand-in for Firebase Remote Config with no server: the defaults from the XML resource are the
// active values, and fetchAndActivate just completes.
package com.google.firebase.remoteconfig

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    private val values = HashMap<String, String>()

    /** There is no server to fetch from, so the fetch settings change nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
    }

    /**
     * Reads defaults in the form
     * <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap> from res/xml.
     */
    fun setDefaultsAsync(resourceId: Int) {
        val parser = app.applicationContext.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value = ""
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) {
                            values[key] = value
                            key = null
                            value = ""
                        }
                        tag = null
                    }
                }
            }
        } finally {
            parser.close()
        }
    }

    /** Completes with true on the main thread; the defaults stay the active values. */
    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        Handler(Looper.getMainLooper()).post { source.setResult(true) }
        return source.task
    }

    /** The value for key, or "" for an unknown key. */
    fun getString(key: String): String = values[key] ?: ""

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** One instance per FirebaseApp. */
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}
