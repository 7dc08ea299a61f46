// Stand-in for Firebase's Kotlin entry point object, which the analytics and remoteConfig
// extension properties hang on.
package com.google.firebase.ktx

object Firebase
