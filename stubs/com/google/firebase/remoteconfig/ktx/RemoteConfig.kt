// Stand-in for Firebase Remote Config's Kotlin helpers: Firebase.remoteConfig and the
// remoteConfigSettings { } builder.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings().apply(init)
