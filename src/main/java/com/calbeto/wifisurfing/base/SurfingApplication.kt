/*
 * Runs once per process start to set up shared state: it stores the Application in a companion
 * field, then initializes the shadowsocks Core with MainActivity, Firebase and a lifecycle
 * observer. It also swaps the static Typeface.MONOSPACE for a bundled font through reflection.
 * Remote Config is configured and fetched only when the running process name equals the app's
 * declared process name, so other processes skip it.
 */
package com.calbeto.wifisurfing.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Process
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.activity.MainActivity
import com.github.shadowsocks.Core
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class SurfingApplication : Application() {
    companion object {
        /**
         * Set in onCreate, so reading it before the Application is created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application
        var coldStart = true
        var isColdLoad = false
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // Reset to true on every process start.
        isColdLoad = true
        Core.init(this, MainActivity::class)
        FirebaseApp.initializeApp(this)
        registerActivityLifecycleCallbacks(LifeObserver())
        val monoTF = Typeface.createFromAsset(this.assets, "fonts/Manrope-Regular.ttf")
        try {
            // Views asking for monospace get Manrope afterwards; if reflection fails, the trace is
            // printed and the stock font stays.
            val field = Typeface::class.java.getDeclaredField("MONOSPACE");
            field.isAccessible = true;
            field.set(null, monoTF);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        //初始化配置
        val processName = application.packageManager.getApplicationInfo(
            application.packageName,
            0
        ).processName
        // False when the declared name is null, no running entry has this pid, or the names
        // differ.
        val isMainProcess = processName?.let {
            val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE)
            var appProcess = (activityManager as ActivityManager).runningAppProcesses.find {
                it.pid == Process.myPid()
            }
            appProcess != null && appProcess.processName == it
        } ?: false
        if (isMainProcess) {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(
                    remoteConfigSettings {
                        // Remote fetches are throttled to at most one per hour.
                        minimumFetchIntervalInSeconds = 3600
                    }
                )
                setDefaultsAsync(R.xml.remote_config_defaults)
            }
            // The call is not awaited, so values activate later in the background.
            firebaseRemoteConfig.fetchAndActivate()
        }
    }
}
