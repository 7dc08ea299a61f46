package com.calbeto.wifisurfing.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.format.Time
import com.calbeto.wifisurfing.base.SurfingApplication
import com.calbeto.wifisurfing.util.PushNotificationUtil
import com.calbeto.wifisurfing.util.SoloNotificationUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LinkTimeService : Service() {

    /**
     * The job is held so onDestroy can cancel the loop, since GlobalScope is not tied to the
     * service's lifecycle.
     */
    private var timeJob:Job?=null
    /**
     * contents and types are paired by index: 0 is the wifi prompt and 1 is the vpn prompt.
     */
    var contents = arrayListOf("Internet speed is not good\uff0cclick test.", "Vpn is ready! Points to conncet.")
    var types = arrayListOf("wifi", "vpn")

    override fun onDestroy() {
        super.onDestroy()
        timeJob?.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? {
         return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeated start replaces the running loop instead of adding a second one.
        timeJob?.cancel()
        timeJob = GlobalScope.launch {
            delay(1000)
            while (true) {
                // Notifications are only allowed between 07:00 and 23:00
                val endTime = Time()
                // Only hour and minute are overwritten, so both bounds keep the current seconds.
                endTime.set(System.currentTimeMillis())
                endTime.hour = 23
                endTime.minute = 0
                val startTime = Time()
                startTime.set(System.currentTimeMillis())
                startTime.hour = 7
                startTime.minute = 0
                val nowTime = Time()
                nowTime.set(System.currentTimeMillis())
                var isAllowed: Boolean
                if (startTime.before(endTime)) {
                    // before and after are strict, so the bounds count as allowed. At 06:59 this
                    // is false, from 07:00 to 23:00 it is true, and at 23:01 it is false.
                    isAllowed = !(nowTime.before(startTime) || nowTime.after(endTime))
                } else {
                    // For a window that crosses midnight, start moves back one day (86400000 ms).
                    // Times past the next day's start are also allowed.
                    startTime.set(startTime.toMillis(true) - 86400000L)
                    isAllowed = !nowTime.before(startTime) && !nowTime.after(endTime)
                    val nextStartTime = Time()
                    nextStartTime.set(startTime.toMillis(true) + 86400000L)
                    if (!nowTime.before(nextStartTime)) {
                        isAllowed = true
                    }
                }
                // currentPushHour() must hold a whole number when it is non-empty, because toInt()
                // is applied to it. An empty value posts nothing.
                if (isAllowed && SoloNotificationUtil.currentPushHour().isNotEmpty()) {
                    var content = ""
                    var type = ""

                    // An even hour picks the wifi prompt and an odd hour picks the vpn prompt.
                    // For example, "08" gives wifi and "09" gives vpn.
                    if (SoloNotificationUtil.currentPushHour().toInt() % 2 == 0) {
                        content = contents[0]
                        type = types[0]
                    }else {
                        content = contents[1]
                        type = types[1]
                    }
                    PushNotificationUtil.showPushNotification(
                        SurfingApplication.application, content, type)
                }
                // The check repeats every second until the job is cancelled.
                delay(1000)
            }
        }
        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY
    }
}
