/*
 * Formats a millisecond duration as zero-padded hours:minutes:seconds, reusing one shared
 * StringBuilder and Formatter across calls.
 */
package com.calbeto.wifisurfing.util

import java.util.Formatter
import java.util.Locale

object DateUtil {

    private var mFormatBuilder: StringBuilder = StringBuilder()

    private var mFormatter: Formatter? = Formatter(mFormatBuilder, Locale.getDefault())

    @JvmStatic
    fun vpnTimeFormat(time: Int): String {
        // Hours do not wrap at 24: 3,725,000 ms is 3725 s, which gives 01:02:05.
        val totalSeconds = time / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        return mFormatter?.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
    }
}
