// Stand-in for Firebase Remote Config's settings; set through remoteConfigSettings { }.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings {
    var minimumFetchIntervalInSeconds: Long = 12 * 3600L
}
