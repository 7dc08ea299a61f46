package com.calbeto.wifisurfing

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import com.calbeto.wifisurfing.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Plays the device's part for the app under Robolectric: what the device reports (network, Wi-Fi,
 * GPS, permissions, the running task list) and the activity stack, starting each activity the app
 * asks for, as the system would.
 */
class Host(val app: Application = RuntimeEnvironment.getApplication()) {
    val stack = mutableListOf<ActivityController<out Activity>>()
    val top: Activity get() = stack.last().get()

    /** Makes the window holding [view] (a dialog's) visible, as the window manager does once it is drawn. */
    fun visible(view: View) {
        ReflectionHelpers.callInstanceMethod<Any>(view.rootView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }

    /** An active network of [type] (ConnectivityManager.TYPE_WIFI / TYPE_MOBILE), or none for null. */
    fun network(type: Int?) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED).apply {
                // the name a device gives the type ("WIFI", "MOBILE"); the shadow leaves it null
                ReflectionHelpers.setField(this, "mTypeName", if (it == ConnectivityManager.TYPE_WIFI) "WIFI" else "MOBILE")
            }
        })
    }

    fun wifi(ssid: String, rssi: Int) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setRssi(rssi)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    fun gps(on: Boolean) =
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on)

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /** Starts [intent] as the system would: a singleTask activity already on the stack gets it as a new intent. */
    fun start(intent: Intent): Activity {
        val name = intent.component!!.className
        val existing = stack.indexOfFirst { it.get().javaClass.name == name }
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        if (existing >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (stack.size > existing + 1) stack.last().get().finish().also { settle() }
            stack[existing].newIntent(intent)
            if (!stack[existing].get().window.decorView.isAttachedToWindow) stack[existing].restart()
            stack[existing].resume()
        } else {
            val below = stack.lastOrNull()
            below?.pause()
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
            below?.stop()
        }
        tasks()
        return top
    }

    /**
     * Lets [ms] of app time pass, in steps of [step] ms of both the main looper's clock and real
     * time (so background threads keep pace), starting the activities the app starts and removing
     * the ones it finishes. Ends early once [until] holds; returns whether it does.
     */
    fun run(ms: Long, step: Long = 10, until: () -> Boolean = { false }): Boolean {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            settle()
            if (until()) return true
            Thread.sleep(step)
            left -= step
        }
        shadowOf(Looper.getMainLooper()).idle()
        settle()
        return until()
    }

    /** The activity of class [T] once it is on top within [ms]. */
    inline fun <reified T : Activity> await(ms: Long = 5000): T {
        check(run(ms) { stack.isNotEmpty() && top is T }) { "${T::class.simpleName} not on top, top is ${stack.lastOrNull()?.get()}" }
        return top as T
    }

    private fun settle() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) {
                if (intent.component == null) continue // an outside app's screen: nothing to show here
                start(intent)
                continue
            }
            val finished = stack.lastOrNull { it.get().isFinishing } ?: return
            val wasTop = finished === stack.last()
            stack.remove(finished)
            // As the system does: the screen below comes back before the finished one stops, so
            // the app is never counted as in the background in between.
            finished.pause()
            if (wasTop && stack.isNotEmpty()) stack.last().restart().resume()
            finished.stop()
            // MainActivity.onDestroy ends the process, so it is left stopped instead.
            if (finished.get() !is MainActivity) finished.destroy()
            tasks()
        }
    }

    /** The running task list reports the top activity, as the splash's foreground check reads it. */
    private fun tasks() {
        val task = ActivityManager.RunningTaskInfo()
        task.topActivity = stack.lastOrNull()?.get()?.componentName ?: ComponentName(app, "none")
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(listOf(task))
    }
}
