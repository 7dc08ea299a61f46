/*
 * Robolectric tests that drive the app from launch through the ad slots and read the counters
 * those slots leave in shared preferences. setUp resets process-wide state through Fresh before
 * each test builds its Host, and the tests pace loading and restarts through Host's run and
 * reenter. Caps, expiry and the daily window are checked by writing preference values directly,
 * then letting AdLimitUtil or a reentry act on them.
 */
package com.calbeto.wifisurfing

import android.net.ConnectivityManager
import android.view.View
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.ad.BeginAdUtil
import com.calbeto.wifisurfing.ad.FunctionAdUtil
import com.calbeto.wifisurfing.ad.LinkAdShowListener
import com.calbeto.wifisurfing.ad.LinkAdUtil
import com.calbeto.wifisurfing.ad.OtherAdUtil
import com.calbeto.wifisurfing.ad.VpnAdUtil
import com.calbeto.wifisurfing.ad.VpnResultAdUtil
import com.calbeto.wifisurfing.ad.WifiAdUtil
import com.calbeto.wifisurfing.fragment.HomeFragment
import com.calbeto.wifisurfing.fragment.VpnFragment
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The seven ad slots, their unit ids, shows, clicks, caps, expiry and the daily reset. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var host: Host

    /** slot name (its preference keys' prefix), show cap, click cap, whether the slot is on */
    private val slots = listOf<Triple<String, Pair<Int, Int>, () -> Boolean>>(
        Triple("begin", 1000 to 2) { BeginAdUtil.mShowAd },
        Triple("vpnResult", 20 to 3) { VpnResultAdUtil.mShowAd },
        Triple("link", 20 to 4) { LinkAdUtil.mShowAd },
        Triple("wifi", 10 to 3) { WifiAdUtil.mShowAd },
        Triple("vpn", 10 to 3) { VpnAdUtil.mShowAd },
        Triple("function", 40 to 8) { FunctionAdUtil.mShowAd },
        Triple("other", 40 to 8) { OtherAdUtil.mShowAd },
    )

    @Before
    fun setUp() {
        // Must come before the new Host, so the app starts from defaults and not from the previous
        // test's state.
        Fresh.process()
        host = Host()
        host.network(ConnectivityManager.TYPE_WIFI)
    }

    /**
     * single() fails the test if no fragment of type F is attached, or more than one.
     */
    private inline fun <reified F> MainActivity.fragment() = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * A counter that was never written reads as 0.
     */
    private fun sp(key: String) = SpHelper.sp.getInt(key, 0)

    /** Plays the remote config server: [key]'s fetched value. */
    private fun remoteConfig(key: String, value: String) {
        // Sets the entry by reflection on the instance's values map; the remote-config test does
        // this before launchToMain.
        @Suppress("UNCHECKED_CAST")
        (FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)[key] = value
    }

    @Test
    fun nativeAdsFillTheirContainersAndAClickHidesThem() {
        val main = host.launchToMain()
        val home = main.fragment<HomeFragment>()
        assertTrue(host.run(1000) { home.mBinding.adView.visibility == View.VISIBLE })
        assertEquals(1, home.mBinding.adView.childCount)
        // The home tab's ad belongs to the wifi slot, so this is that slot's one show.
        assertEquals(1, sp("wifiAdShowNum"))
        main.mBinding.vpn.performClick()
        val vpn = main.fragment<VpnFragment>()
        assertTrue(host.run(1000) { vpn.mBinding.adView.visibility == View.VISIBLE })
        assertEquals(1, sp("vpnAdShowNum"))
        // begin (the splash), wifi and vpn
        assertEquals(3, sp("allAdShowNum"))
        // a tap on the ad's call to action is the SDK's click
        vpn.mBinding.adView.findViewById<View>(R.id.ad_call_to_action).performClick()
        host.run(50)
        // A clicked ad hides its container, counts one click for its slot and one overall, and is
        // released from the slot.
        assertEquals(View.GONE, vpn.mBinding.adView.visibility)
        assertEquals(1, sp("vpnAdClickNum"))
        assertEquals(1, sp("allAdClickNum"))
        assertNull(VpnAdUtil.mAd)
    }

    @Test
    fun aFailedInterstitialShowStillContinuesUncounted() {
        val main = host.launchToMain()
        var continued = false
        // Even when the full-screen ad never appears, the listener runs its continuation so the
        // flow goes on, and no show is counted.
        LinkAdShowListener({ continued = true }, main).onAdFailedToShowFullScreenContent(AdError(3, "not shown", "test"))
        assertTrue(continued)
        assertEquals(0, sp("linkAdShowNum"))
    }

    @Test
    fun remoteConfigListsReachTheSlotsAndAFailedIdFallsThrough() {
        val good = "ca-app-pub-0000000000000000/00000000"
        // trimMargin drops the leading | of the second line, and the newline left between the
        // lines is whitespace that JSON allows.
        remoteConfig("adInfo", """{"loadcha":["${good}01"],"homenative":["${good}02"],"Acha":["bad-1","bad-2"],
            |"Vpncha":["bad","${good}44"],"Anative":[],"vpndonenative":["${good}06"],"vpnnative":["${good}07"]}""".trimMargin())
        val main = host.launchToMain()
        // Each AD_ID is the id its slot used last. Link's "bad" failed, so it moved on to its
        // second id. Function failed on both ids and started again at "bad-1". Anative is empty,
        // so the other slot's id is "".
        assertEquals(listOf("${good}01", "${good}02", "bad-1", "${good}44", "", "${good}06", "${good}07"),
            listOf(BeginAdUtil.AD_ID, WifiAdUtil.AD_ID, FunctionAdUtil.AD_ID, LinkAdUtil.AD_ID, OtherAdUtil.AD_ID, VpnResultAdUtil.AD_ID, VpnAdUtil.AD_ID))
        // link: the first id failed, the second filled
        assertNotNull(LinkAdUtil.mAd)
        // function: every id failed, the list and its id start again at the first next time
        assertNull(FunctionAdUtil.mAd)
        assertEquals(0, FunctionAdUtil.mPos)
        // other: no id, nothing is asked for and no answer comes
        var answered = false
        // With an empty AD_ID the slot asks for nothing, so the trailing callback must not run
        // within the wait.
        OtherAdUtil.loadAd(main, {}) { answered = true }
        host.run(100)
        assertFalse(answered)
        assertNull(OtherAdUtil.mAd)
    }

    @Test
    fun slotAndOverallCapsTurnSlotsOff() {
        for ((slot, caps) in slots) {
            for ((key, cap) in listOf("${slot}AdShowNum" to caps.first, "${slot}AdClickNum" to caps.second)) {
                // clear() comes first so that the previous counter does not stay at its cap and
                // keep its slot off.
                SpHelper.sp.edit().clear().putInt(key, cap - 1).commit()
                AdLimitUtil.checkIsShowAd()
                // This shows that checkIsShowAd also turns slots on, since Fresh left every
                // mShowAd false.
                assertTrue(key, slots.all { it.third() })
                SpHelper.sp.edit().putInt(key, cap).commit()
                AdLimitUtil.checkIsShowAd()
                // Only the capped slot goes off. For wifi's 10th show, the expected list is true,
                // true, true, false, true, true, true.
                assertEquals(key, slots.map { it.first != slot }, slots.map { it.third() })
            }
        }
        for ((key, cap) in listOf("allAdShowNum" to 80, "allAdClickNum" to 15)) {
            SpHelper.sp.edit().clear().putInt(key, cap - 1).commit()
            AdLimitUtil.checkIsShowAd()
            assertTrue(key, slots.all { it.third() })
            SpHelper.sp.edit().putInt(key, cap).commit()
            AdLimitUtil.checkIsShowAd()
            // The overall caps, 80 shows or 15 clicks, turn every slot off at once.
            assertTrue(key, slots.none { it.third() })
        }
    }

    @Test
    fun aLoadedAdExpiresAfterFiftyMinutes() {
        val main = host.launchToMain()
        val before = System.currentTimeMillis()
        BeginAdUtil.loadAd(main) {}
        OtherAdUtil.loadAd(main, {}) {}
        VpnResultAdUtil.loadAd(main, {}) {}
        WifiAdUtil.loadAd(main, {}) {}
        VpnAdUtil.loadAd(main, {}) {}
        host.run(50)
        val after = System.currentTimeMillis()
        val ads = mapOf("begin" to { BeginAdUtil.mAd }, "vpnResult" to { VpnResultAdUtil.mAd }, "link" to { LinkAdUtil.mAd },
            "wifi" to { WifiAdUtil.mAd }, "vpn" to { VpnAdUtil.mAd }, "function" to { FunctionAdUtil.mAd }, "other" to { OtherAdUtil.mAd })
        for ((slot, ad) in ads) {
            assertNotNull(slot, ad())
            // Expiry is stored as a string of milliseconds. 3_000_000 ms is fifty minutes counted
            // from the load, so for ads loaded here the value falls between before and after plus
            // that amount.
            val expiry = SpHelper.sp.getString("${slot}AdInvalidTime", "")!!.toLong()
            if (slot in listOf("link", "function")) assertTrue(slot, expiry <= after + 3_000_000) // loaded earlier
            else assertTrue(slot, expiry in before + 3_000_000..after + 3_000_000)
        }
        val loaded = ads.mapValues { it.value() }
        host.reenter()
        // Ads that have not expired survive reentry as the same objects.
        for ((slot, ad) in ads) assertSame(slot, loaded[slot], ad())
        // fifty minutes later: dropped (the home tab loads its next link and function ads at once)
        for (slot in ads.keys) SpHelper.put("${slot}AdInvalidTime", (System.currentTimeMillis() - 1).toString())
        host.reenter()
        for ((slot, ad) in ads) assertNotSame(slot, loaded[slot], ad())
    }

    @Test
    fun countersResetOnceTheDayHasPassed() {
        host.launchToMain()
        val window = SpHelper.sp.getString("adShowControlTime", "")!!.toLong() - System.currentTimeMillis()
        // The control time lies one day (86,400,000 ms) ahead of launch, minus at most the minute
        // the launch may take.
        assertTrue(window in 86_340_000..86_400_000)
        SpHelper.put("allAdShowNum", 80)
        SpHelper.put("allAdClickNum", 5)
        // 5 shows and 1 click stay under every slot's own caps, so only the overall 80 turns the
        // slots off.
        for ((slot) in slots) SpHelper.put("${slot}AdShowNum", 5).also { SpHelper.put("${slot}AdClickNum", 1) }
        host.reenter()
        assertTrue(slots.none { it.third() })
        SpHelper.put("adShowControlTime", (System.currentTimeMillis() - 1).toString())
        host.reenter()
        assertTrue(slots.all { it.third() })
        // The reset leaves the control time empty.
        assertEquals("", SpHelper.sp.getString("adShowControlTime", null))
        // all back to zero; the home tab's ad, on again, may already have counted its next show
        for ((slot) in slots) assertTrue(slot, sp("${slot}AdShowNum") <= 1 && sp("${slot}AdClickNum") == 0)
        assertTrue(sp("allAdShowNum") <= 1 && sp("allAdClickNum") == 0)
    }
}
