package com.calbeto.wifisurfing

import androidx.core.os.numberFormat
import com.calbeto.wifisurfing.util.PingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The figures the speed test shows: the system ping as PingUtil reads it, and the speed format. */
class SpeedRulesTest {
    @Test
    fun pingReadsRoundTripAndLoss() {
        // a URL is pinged at its host; any reply counts at least 1 ms
        assertTrue(PingUtil.getRTT("http://127.0.0.1:8080/page") >= 1)
        assertEquals("0%", PingUtil.getPacketLoss("127.0.0.1"))
        // no reading at all: ping refuses the broadcast address without -b and sends nothing
        assertEquals(0, PingUtil.getRTT("255.255.255.255"))
        assertEquals("", PingUtil.getPacketLoss("255.255.255.255"))
    }

    @Test
    fun speedPrintsWholeValuesWithoutDecimals() {
        assertEquals("30", numberFormat(40f * 0.75))
        assertEquals("12.35", numberFormat(12.346f))
        assertEquals("0.5", numberFormat(0.5))
    }
}
