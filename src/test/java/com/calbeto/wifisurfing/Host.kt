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
import org.robolectric.shadows.ShadowWifiManager
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone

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
                // the name a device reports with the type, which the app compares with "WIFI"
                ReflectionHelpers.setField(this, "mTypeName", if (it == ConnectivityManager.TYPE_WIFI) "WIFI" else "MOBILE")
            }
        })
    }

    fun wifi(ssid: String, rssi: Int) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setRssi(rssi)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        // the signal level the platform gives this RSSI (its legacy scale runs from -100 to -55 dBm)
        ShadowWifiManager.setSignalLevelInPercent(((rssi + 100) / 45f).coerceIn(0f, 1f))
    }

    fun gps(on: Boolean) =
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on)

    /**
     * Sets the device's time zone so that its local clock reads [hour]:[minute]:[second] plus
     * [ms] now. The zone's id is the whole-hour zone nearest to that offset, which is what
     * android.text.format.Time goes by. Tests restore the default zone afterwards.
     */
    fun localTime(hour: Int, minute: Int = 0, second: Int = 0, ms: Long = 0) {
        val day = 86_400_000L
        var offset = Math.floorMod(((hour * 60L + minute) * 60 + second) * 1000 + ms - System.currentTimeMillis(), day)
        if (offset >= day / 2) offset -= day
        val hours = Math.round(offset / 3_600_000.0)
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), if (hours == 0L) "Etc/GMT" else "Etc/GMT" + (if (hours > 0) "-" else "+") + Math.abs(hours)))
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /** A tap on the app's launcher icon. */
    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** A tap on the launcher icon, then the main screen once the splash has passed. */
    fun launchToMain(): MainActivity {
        launch()
        return await(6000)
    }

    /** Starts [intent] as the system would: a singleTask activity already on the stack gets it as a new intent. */
    fun start(intent: Intent): Activity {
        val name = intent.component!!.className
        val existing = stack.indexOfFirst { it.get().javaClass.name == name }
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        if (existing >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            val target = stack[existing]
            val above = stack.subList(existing + 1, stack.size).toList()
            above.forEach { it.get().finish() }
            stack.last().pause()
            stack.removeAll(above)
            target.newIntent(intent)
            if (above.isNotEmpty()) target.restart()
            target.resume()
            above.lastOrNull()?.stop()
            above.forEach { destroy(it) }
        } else {
            val below = stack.lastOrNull()
            below?.pause()
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
            ShadowRegisteredReceiver.registeredBy(top)
            below?.stop()
        }
        tasks()
        return top
    }

    /** Leaves the top screen briefly and comes back (the notification shade pulled down and back). */
    fun reenter() {
        stack.last().pause().resume()
        run(50)
    }

    /** Leaves the app: its top screen pauses and stops, so the work it runs in the background ends. */
    fun leave() {
        stack.lastOrNull()?.pause()?.stop()
        shadowOf(Looper.getMainLooper()).idle()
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
            if (wasTop) {
                // as on a device, the screen below comes back before the finished one stops
                finished.pause()
                if (stack.isNotEmpty()) stack.last().restart().resume()
                finished.stop()
            }
            destroy(finished)
            tasks()
        }
    }

    // MainActivity.onDestroy ends the process, so it is left stopped instead.
    private fun destroy(controller: ActivityController<out Activity>) {
        if (controller.get() !is MainActivity) controller.destroy()
    }

    /** The running task list reports the top activity, as the splash's foreground check reads it. */
    private fun tasks() {
        val task = ActivityManager.RunningTaskInfo()
        task.topActivity = stack.lastOrNull()?.get()?.componentName ?: ComponentName(app, "none")
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(listOf(task))
    }
}
