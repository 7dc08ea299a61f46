/*
 * Drives the VPN tab of MainActivity, the connect and disconnect result screens, and the server
 * list under Robolectric. Servers are written into Constant.server as JSON, and the outcome is
 * read from BaseService.state, Core.selectedProfileId and SharedPreferences counters. setUp calls
 * Fresh.process() and gives each test a new Host on Wi-Fi. servers builds the JSON, vpnTab opens
 * the main screen on its VPN tab and returns both, and resId and text read back icons and labels.
 * host.run and host.await advance the clock, so the millisecond figures in each test set how far a
 * connection, ping or time counter has got.
 */
package com.calbeto.wifisurfing

import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.activity.ResultActivity
import com.calbeto.wifisurfing.activity.ServerActivity
import com.calbeto.wifisurfing.activity.TestResultActivity
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.extend.pingTestUrl
import com.calbeto.wifisurfing.extend.speedTestUrl
import com.calbeto.wifisurfing.fragment.VpnFragment
import com.calbeto.wifisurfing.util.DateUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VPN tab, connect and disconnect, the result screen and the server list. */
@RunWith(RobolectricTestRunner::class)
class VpnTest {
    /**
     * A new Host is built for every test in setUp.
     */
    private lateinit var host: Host

    @Before
    fun setUp() {
        Fresh.process()
        host = Host()
        host.network(ConnectivityManager.TYPE_WIFI)
    }

    /** VPN servers on this machine, as name to host. */
    private fun servers(vararg list: Pair<String, String>) {
        // Each pair becomes one vpn entry with the same port, password and method, so the servers
        // differ only by name and host; with no pairs the result is {"vpn":[]}.
        Constant.server = list.joinToString(",", "{\"vpn\":[", "]}") { (name, ip) ->
            "{\"name\":\"$name\",\"host\":\"$ip\",\"remotePort\":2464,\"password\":\"local\",\"method\":\"chacha20-ietf-poly1305\"}"
        }
    }

    private fun vpnTab(): Pair<MainActivity, VpnFragment> {
        // The 100 ms run lets the tab's fragment attach; single() throws unless exactly one
        // VpnFragment is present.
        val main = host.launchToMain()
        main.mBinding.vpn.performClick()
        host.run(100)
        return main to main.supportFragmentManager.fragments.filterIsInstance<VpnFragment>().single()
    }

    private fun resId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    private fun text(view: TextView) = view.text.toString()

    @Test
    fun connectShowsResultAndCountsTimeThenDisconnect() {
        servers("United-States" to "127.0.0.1")
        val (main, vpn) = vpnTab()
        val b = vpn.mBinding
        // A server named United-States gets the united_states flag, while other names, such as Lab
        // below, get the generic server icon.
        assertEquals(R.mipmap.united_states, vpn.mProfileList.single().icon)
        b.nextBtn.performClick()
        // 150 ms after the click, the button shows the connecting text and the spinner animation
        // repeats endlessly, which is repeatCount -1.
        host.run(150)
        assertEquals("Connecting…", text(b.nextBtn))
        assertEquals(View.VISIBLE, b.animatorImg.visibility)
        assertEquals(-1, b.animatorImg.animation.repeatCount)
        val result = host.await<ResultActivity>(6000)
        assertEquals("Connection successful", text(result.mBinding.title))
        assertEquals(BaseService.State.Connected, BaseService.state)
        assertEquals(vpn.mProfileList.single().id, Core.selectedProfileId)
        // the link interstitial came first; no second was counted before the result screen set the flag
        assertEquals(1, SpHelper.sp.getInt("linkAdShowNum", 0))
        // vpnTime still reads 0 when the result screen first shows.
        assertEquals(0, SpHelper.sp.getInt("vpnTime", 0))
        host.run(2050)
        // the result screen's native ad
        assertEquals(View.VISIBLE, result.mBinding.adView.visibility)
        result.mBinding.back.performClick()
        host.run(100)
        assertSame(main, host.top)
        assertEquals("Connected", text(b.nextBtn))
        assertEquals("United-States", text(b.name))
        assertEquals(View.VISIBLE, b.time.visibility)
        // Roughly two seconds pass between the result opening and this check (2050 ms plus 100
        // ms), so the timer is matched against 2 to 4 seconds rather than one exact value.
        assertTrue(text(b.time), text(b.time).matches(Regex("00:00:0[234]")))

        b.outImg.performClick()
        host.run(150)
        assertEquals("Disconnecting…", text(b.nextBtn))
        val done = host.await<ResultActivity>(6000)
        assertEquals("Disconnected", text(done.mBinding.title))
        assertEquals(BaseService.State.Stopped, BaseService.state)
        done.mBinding.back.performClick()
        // 1100 ms gives the tab time to reset its button and hide the timer.
        host.run(1100)
        assertSame(main, host.top)
        assertEquals("To Connect", text(b.nextBtn))
        assertEquals(View.INVISIBLE, b.time.visibility)
        // After the disconnect, vpnTime is back to 0, while vpnLinkTime keeps the last session's
        // length, at least 2 seconds here.
        assertEquals(0, SpHelper.sp.getInt("vpnTime", -1))
        // the finished session's time stays kept through the idle ticks
        host.run(2000)
        assertTrue(SpHelper.sp.getInt("vpnLinkTime", 0) >= 2)
    }

    @Test
    fun serverListShowsFlagsMarksCurrentAndPickingConnectsOrReloads() {
        servers("United-States" to "127.0.0.1", "Lab" to "127.0.0.2")
        val (main, vpn) = vpnTab()
        assertEquals(listOf(R.mipmap.united_states, R.mipmap.server), vpn.mProfileList.map { it.icon })
        // pick opens the server list and waits until every row has a ping result (pingType not 0).
        // It then checks each row's name, flag and tick, with only marked ticked, or none when
        // marked is null, picks name and checks that the tab shows it connected.
        val pick = { name: String, marked: String? ->
            vpn.mBinding.selectBg.performClick()
            val list = host.await<ServerActivity>()
            assertTrue(host.run(5000) { list.mServerList.all { it.pingType != 0 } })
            host.run(50)
            val rows = (0 until list.mBinding.recyclerView.childCount).map { list.mBinding.recyclerView.getChildAt(it) }
            assertEquals(listOf("United-States", "Lab"), rows.map { text(it.findViewById(R.id.name)) })
            assertEquals(listOf(R.mipmap.united_states, R.mipmap.server), rows.map { resId(it.findViewById(R.id.icon)) })
            assertEquals(rows.map { if (text(it.findViewById(R.id.name)) == marked) R.mipmap.ok else R.mipmap.no },
                rows.map { resId(it.findViewById(R.id.rightIcon)) })
            // loopback answers within a millisecond or so: shown green
            val ping = rows[0].findViewById<TextView>(R.id.msg)
            assertEquals(View.VISIBLE, ping.visibility)
            assertEquals(Color.parseColor("#52DF6D"), ping.currentTextColor)
            rows.first { text(it.findViewById(R.id.name)) == name }.performClick()
            host.await<ResultActivity>(6000).also {
                // Picking a row connects, or reloads if already connected, through the same result
                // screen as the tab's own button.
                assertEquals("Connection successful", text(it.mBinding.title))
                it.mBinding.back.performClick()
            }
            host.run(100)
            assertSame(main, host.top)
            assertEquals(2, main.mBinding.vp.currentItem)
            assertEquals(name, text(vpn.mBinding.name))
            assertEquals(vpn.mProfileList.first { it.name == name }.id, Core.selectedProfileId)
            assertEquals(BaseService.State.Connected, BaseService.state)
        }
        // not connected yet: nothing is marked, picking connects
        pick("Lab", null)
        // connected to Lab: it is marked, picking the other reloads the service
        pick("United-States", "Lab")
    }

    @Test
    fun pingColourFollowsTheRealPing() {
        PrivateDatabase.profileDao.deleteAll()
        for ((name, ip) in listOf("Near" to "127.0.0.1", "Gone" to "255.255.255.255")) {
            PrivateDatabase.profileDao.create(Profile().apply { this.name = name; host = ip })
        }
        val list = host.start(android.content.Intent(host.app, ServerActivity::class.java)) as ServerActivity
        // Up to 8000 ms, so the server that never answers has time to give up.
        assertTrue(host.run(8000) { list.mServerList.all { it.pingType != 0 } })
        assertEquals(listOf(1, 3), list.mServerList.map { it.pingType })
        assertTrue(list.mServerList[0].ping in 1..400)
        assertEquals(0, list.mServerList[1].ping)
        host.run(50)
        val gone = list.mBinding.recyclerView.getChildAt(1).findViewById<TextView>(R.id.msg)
        assertEquals(Color.parseColor("#FF1E1E"), gone.currentTextColor)
        assertEquals("0ms", text(gone))
    }

    /**
     * Reflection sets the private static state to Connected before the tab binds, which covers a
     * state the tab did not ask for.
     */
    @Test
    fun statesTheTabDidNotAskForOpenNoResultScreen() {
        servers("United-States" to "127.0.0.1")
        // the service is already connected when the tab binds to it
        BaseService::class.java.getDeclaredField("state").apply { isAccessible = true }.set(null, BaseService.State.Connected)
        // Binding to an already connected service opens no result screen, leaves isLinkVpn false
        // and keeps the button at To Connect.
        val (main, vpn) = vpnTab()
        host.run(500)
        assertSame(main, host.top)
        assertFalse(Constant.isLinkVpn)
        assertEquals("To Connect", text(vpn.mBinding.nextBtn))
        // a start that fails (Connecting, then Stopped with no Connected between) only resets the tab
        PrivateDatabase.profileDao.deleteAll()
        // With every profile deleted, the start goes Connecting then Stopped without Connected,
        // and the tab only resets.
        vpn.mBinding.nextBtn.performClick()
        host.run(3000)
        assertSame(main, host.top)
        assertEquals(BaseService.State.Stopped, BaseService.state)
        assertFalse(Constant.isLinkVpn)
        assertEquals("To Connect", text(vpn.mBinding.nextBtn))
        assertEquals(View.INVISIBLE, vpn.mBinding.animatorImg.visibility)
    }

    @Test
    fun resultScreenNextButtonStartsASpeedTestOnHome() {
        servers("United-States" to "127.0.0.1")
        speedTestUrl = "http://127.0.0.1:9/none"
        pingTestUrl = "http://127.0.0.1/"
        val (main, vpn) = vpnTab()
        vpn.mBinding.nextBtn.performClick()
        val result = host.await<ResultActivity>(6000)
        // The result screen's next button goes back to page 0 of the main screen and posts true on
        // testingBus; the speed test then runs against port 9 on loopback.
        result.mBinding.nextBtn.performClick()
        host.run(100)
        assertSame(main, host.top)
        assertEquals(0, main.mBinding.vp.currentItem)
        assertEquals(true, LiveDataBus.liveDataBus.testingBus.value)
        // the test runs through to its result screen
        host.await<TestResultActivity>(8000)
    }

    @Test
    fun vpnTimeFormatIsHoursMinutesSeconds() {
        // Values are in milliseconds and part seconds are dropped: 999 gives 00:00:00, 65_000 is 1
        // min 5 s, and 3_725_000 is 1 h 2 min 5 s.
        assertEquals("00:00:00", DateUtil.vpnTimeFormat(999))
        assertEquals("00:01:05", DateUtil.vpnTimeFormat(65_000))
        assertEquals("01:02:05", DateUtil.vpnTimeFormat(3_725_000))
        // hours do not wrap at a day
        assertEquals("25:00:00", DateUtil.vpnTimeFormat(90_000_000))
    }
}
