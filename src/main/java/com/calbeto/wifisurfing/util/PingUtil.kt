package com.calbeto.wifisurfing.util

import java.net.URI
import kotlin.math.ceil

/**
 * Measures with the system ping. Each call takes either a URL, whose host is pinged, or a bare
 * host.
 */
object PingUtil {

    /**
     * Round-trip time of one echo in whole milliseconds, rounded up so that any reply counts at
     * least 1. No reply, no ping binary or an unknown host gives 0.
     */
    @JvmStatic
    fun getRTT(url: String): Int {
        val time = Regex("time=([0-9.]+) ms").find(ping(url, 1))?.groupValues?.get(1)
        return time?.toFloatOrNull()?.let { ceil(it).toInt() } ?: 0
    }

    /**
     * Share of three echoes that got no reply, as ping prints it, for example "0%" or "33.3333%".
     * Without a reading the result is "", which does not parse as a number.
     */
    @JvmStatic
    fun getPacketLoss(url: String): String {
        return Regex("([0-9.]+%) packet loss").find(ping(url, 3))?.groupValues?.get(1) ?: ""
    }

    private fun ping(url: String, count: Int): String {
        val host = if (url.contains("://")) URI(url).host ?: url else url
        return try {
            val process = ProcessBuilder("ping", "-c", count.toString(), "-i", "0.2", "-W", "1", host)
                .redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            process.waitFor()
            output
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
