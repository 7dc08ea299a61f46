/*
 * Returns the current hour as two digits only at the exact top of an hour from 07 to 23, so
 * 14:00:00 gives "14". At every other second, or outside those hours, it returns an empty string.
 */
package com.calbeto.wifisurfing.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SoloNotificationUtil {

    private var pushHours = arrayListOf("07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23")

    @JvmStatic
    fun currentPushHour(): String {
        val currentTime = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val split = currentTime.split("_")
        if (pushHours.contains(split[1].substring(0, 2)) && split[1].substring(2, 6) == "0000") {
            return split[1].substring(0, 2)
        }
        return ""
    }
}
