// Stand-in for Firebase's FirebaseApp: remembers the application context that the analytics and
// remote-config stand-ins work with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var defaultApp: FirebaseApp? = null

        /** A new application (as each Robolectric test makes) gets a new app, with fresh state. */
        fun initializeApp(context: Context): FirebaseApp {
            val appContext = context.applicationContext ?: context
            defaultApp?.let { if (it.applicationContext === appContext) return it }
            return FirebaseApp(appContext).also { defaultApp = it }
        }

        fun getInstance(): FirebaseApp =
            defaultApp ?: throw IllegalStateException("FirebaseApp.initializeApp(context) was not called")
    }
}
