/*
 * Drives the four Wi-Fi tools on ToolActivity under Robolectric, with a simulated Wi-Fi network at
 * -50 dBm. Each test clicks start and tab buttons, advances the clock through Host, and checks
 * icons, dial values, toasts, ad counters and which result activity comes to the top. setUp runs
 * before every test: it calls Fresh.process(), pauses the Choreographer, builds a new Host and
 * points the speed URL, the ping URL and the server list at loopback addresses. The helpers open a
 * tool screen by type, read back the resource an icon was built from, and test a bar for the green
 * highlight.
 */
package com.calbeto.wifisurfing

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.calbeto.wifisurfing.activity.DiagnosisResultActivity
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.activity.PingResultActivity
import com.calbeto.wifisurfing.activity.SecurityResultActivity
import com.calbeto.wifisurfing.activity.SignalResultActivity
import com.calbeto.wifisurfing.activity.ToolActivity
import com.calbeto.wifisurfing.ad.FunctionAdUtil
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.extend.pingTestUrl
import com.calbeto.wifisurfing.extend.speedTestUrl
import com.calbeto.wifisurfing.fragment.ToolFragment
import com.calbeto.wifisurfing.util.SpHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The four Wi-Fi tools, their result screens and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    /**
     * Rebuilt in setUp for every test; the tests reach the app, the network type, the Wi-Fi
     * reading, started activities and the clock only through it.
     */
    private lateinit var host: Host

    @Before
    fun setUp() {
        // Runs before the Host is built and before the fields below are set, so those values are
        // laid over whatever this call resets rather than being reset by it.
        Fresh.process()
        // frames come at the display's pace: an endless spin must not move the clock by itself
        ShadowChoreographer.setPaused(true)
        host = Host()
        // -50 dBm is the reading the signal test later shows as its dial value and as the third
        // bar lit; tests that need another level call host.wifi again after the screen opens.
        host.wifi("Home", -50)
        // Both URLs point at loopback, so the speed and ping tests only ever reach this machine.
        speedTestUrl = "http://127.0.0.1:9/file"
        pingTestUrl = "http://127.0.0.1/"
        // A single server in the JSON shape the app reads from Constant.server; VpnTest builds the
        // same shape through its servers helper.
        Constant.server = "{\"vpn\":[{\"name\":\"United-States\",\"host\":\"127.0.0.1\",\"remotePort\":2464," +
            "\"password\":\"local\",\"method\":\"chacha20-ietf-poly1305\"}]}"
    }

    /**
     * The type extra picks the tool shown: the tests use 1 for signal, 2 for security, 3 for
     * diagnosis and 4 for ping, which matches the start button each one then clicks.
     */
    private fun tool(type: Int) = host.start(Intent(host.app, ToolActivity::class.java).putExtra("type", type)) as ToolActivity

    /**
     * Tells the ok, wait and red_dog icons apart by the resource id the drawable was created from.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * The cast throws ClassCastException if a bar's background is not a ColorDrawable; the result
     * is true only for the exact green #52DF6D.
     */
    private fun lit(view: View) = (view.background as ColorDrawable).color == Color.parseColor("#52DF6D")

    @Test
    fun signalToolFromToolsTabShowsTheInterstitialThenItsResult() {
        host.network(ConnectivityManager.TYPE_WIFI)
        val main = host.launchToMain()
        main.mBinding.tool.performClick()
        // The 100 ms run gives the tools tab time to attach its ToolFragment; the lookup on the
        // next line throws NoSuchElementException if the fragment is not there yet.
        host.run(100)
        (main.supportFragmentManager.fragments.first { it is ToolFragment } as ToolFragment).mBinding.one.performClick()
        val tool = host.await<ToolActivity>()
        assertEquals(View.VISIBLE, tool.mBinding.oneLayout.visibility)
        // the other slot's native ad fills the tool screen, the function slot's interstitial is ready
        assertTrue(host.run(1000) { tool.mBinding.adView.visibility == View.VISIBLE })
        // The native ad on the tool screen is counted once under otherAdShowNum.
        assertEquals(1, SpHelper.sp.getInt("otherAdShowNum", 0))
        assertNotNull(FunctionAdUtil.mAd)
        tool.mBinding.start.performClick()
        host.run(1000)
        // The value comes straight from the -50 dBm set in setUp; valText shows it with one
        // decimal place.
        assertEquals(-50f, tool.mBinding.toolView.realVal)
        assertEquals("-50.0", tool.mBinding.toolView.valText)
        assertTrue(lit(tool.mBinding.c))
        // 15 samples 200 ms apart
        host.run(1900)
        // 2900 ms after the start click the sampling has not finished, so the flag is still set;
        // the await gives 500 ms more for the result screen to open.
        assertTrue(tool.isTestingSignal)
        host.await<SignalResultActivity>(500)
        assertEquals(1, SpHelper.sp.getInt("functionAdShowNum", 0))
        // used up, and the next one loads
        assertNotNull(FunctionAdUtil.mAd)
    }

    /**
     * The three stage icons go from wait to ok in turn: 1600 ms in, only the first is done, and
     * the rest plus the result screen take up to 2500 ms more.
     */
    @Test
    fun securityToolChecksThreeStagesThenShowsItsResult() {
        host.network(ConnectivityManager.TYPE_WIFI)
        val tool = tool(2)
        tool.mBinding.startTwo.performClick()
        host.run(1600)
        assertEquals(R.mipmap.ok, icon(tool.mBinding.icon1))
        assertEquals(R.mipmap.wait, icon(tool.mBinding.icon2))
        host.await<SecurityResultActivity>(2500)
        // The third icon can still be read after the result opens because the tool screen stays
        // underneath it.
        assertEquals(R.mipmap.ok, icon(tool.mBinding.icon3))
    }

    @Test
    fun diagnosisToolPlaysItsAnimationThenShowsItsResult() {
        // Diagnosis runs on mobile data, unlike the signal and security tools, which refuse
        // without Wi-Fi.
        host.network(ConnectivityManager.TYPE_MOBILE)
        val tool = tool(3)
        host.visible(tool.window.decorView)
        tool.mBinding.startThree.performClick()
        // The form of run that takes a condition returns whether that condition held within the
        // 1000 ms, so the check does not depend on one fixed instant.
        assertTrue(host.run(1000) { tool.mBinding.flyPig.isAnimating })
        assertEquals(View.VISIBLE, tool.mBinding.flyPig.visibility)
        host.await<DiagnosisResultActivity>(5000)
        val b = tool.mBinding
        assertEquals(listOf(R.mipmap.ok, R.mipmap.ok, R.mipmap.ok), listOf(b.pig2, b.pig4, b.pig6).map(::icon))
    }

    @Test
    fun pingToolWaitsThenFillsItsFiguresAndShowsItsResult() {
        // No network type is set here, so the ping tool runs on whatever network the new Host
        // starts with.
        val tool = tool(4)
        tool.mBinding.startFour.performClick()
        host.run(1900)
        // The "wait" fragment stays attached while the ping runs and is gone once the result
        // screen opens.
        assertNotNull(tool.supportFragmentManager.findFragmentByTag("wait"))
        host.await<PingResultActivity>(500)
        assertNull(tool.supportFragmentManager.findFragmentByTag("wait"))
        // Each figure is checked against a span of ten values, 299..308 and 5..14, not against a
        // fixed number.
        assertTrue(tool.mBinding.dog9.text.toString().toInt() in 299..308)
        assertTrue(tool.mBinding.dog45.text.toString().toInt() in 5..14)
    }

    @Test
    fun resultScreenButtonsLeadToToolsTestAndVpn() {
        host.network(ConnectivityManager.TYPE_WIFI)
        val main = host.start(Intent(host.app, MainActivity::class.java)) as MainActivity
        main.mBinding.tool.performClick()
        // The tool screen opens on type 1, so finding twoLayout visible after b3 shows that the
        // button switched the tool.
        val tool = tool(1)
        // a tool button opens the tool screen on its type; back closes the result
        var result = host.start(Intent(host.app, SignalResultActivity::class.java)) as SignalResultActivity
        assertEquals(View.VISIBLE, result.mBinding.b1.visibility)
        // b3 finishes the result screen and brings the existing tool screen back with the security
        // layout showing.
        result.mBinding.b3.performClick()
        host.run(100)
        assertTrue(result.isFinishing)
        assertEquals(tool, host.top)
        assertEquals(View.VISIBLE, tool.mBinding.twoLayout.visibility)
        result = host.start(Intent(host.app, SignalResultActivity::class.java)) as SignalResultActivity
        result.mBinding.back.performClick()
        host.run(100)
        assertEquals(tool, host.top)
        // continue testing: home tab, a speed test starts
        result = host.start(Intent(host.app, SignalResultActivity::class.java)) as SignalResultActivity
        // b2 goes back to the main screen on page 0 and posts true on testingBus, which starts a
        // speed test.
        result.mBinding.b2.performClick()
        host.run(100)
        assertEquals(main, host.top)
        assertEquals(0, main.mBinding.vp.currentItem)
        assertEquals(true, LiveDataBus.liveDataBus.testingBus.value)
        // connected: b1 hidden; the vpn button opens the VPN tab and connects
        Constant.isLinkVpn = true
        // isLinkVpn is true only while this result screen starts, so b1 is laid out hidden; it is
        // cleared again before the vpn click, after which vpnBus carries false.
        result = host.start(Intent(host.app, SignalResultActivity::class.java)) as SignalResultActivity
        assertEquals(View.GONE, result.mBinding.b1.visibility)
        Constant.isLinkVpn = false
        result.mBinding.vpn.performClick()
        host.run(100)
        assertEquals(main, host.top)
        assertEquals(2, main.mBinding.vp.currentItem)
        assertEquals(false, LiveDataBus.liveDataBus.vpnBus.value)
    }

    @Test
    fun wifiOnlyAndNetworkRules() {
        // Signal and security refuse on mobile data with a toast and leave their testing flag
        // false; diagnosis refuses only when there is no network at all.
        host.network(ConnectivityManager.TYPE_MOBILE)
        val tool = tool(1)
        tool.mBinding.start.performClick()
        assertEquals("It can be used only when connected to wifi", ShadowToast.getTextOfLatestToast())
        assertFalse(tool.isTestingSignal)
        tool.mBinding.t2Text.performClick()
        // The reset stops the next assertion from passing on the toast left by the signal tool.
        ShadowToast.reset()
        tool.mBinding.startTwo.performClick()
        assertEquals("It can be used only when connected to wifi", ShadowToast.getTextOfLatestToast())
        assertFalse(tool.isTestingSecurity)
        host.network(null)
        tool.mBinding.t3Text.performClick()
        tool.mBinding.startThree.performClick()
        assertEquals("No network currently", ShadowToast.getTextOfLatestToast())
        assertFalse(tool.isTestingDiagnosis)
        // Wi-Fi dropping during the security check marks the later checks red
        host.network(ConnectivityManager.TYPE_WIFI)
        tool.mBinding.t2Text.performClick()
        tool.mBinding.startTwo.performClick()
        host.run(1600)
        // The switch to mobile comes 1600 ms in, after the first stage has passed, so only stages
        // two and three turn red_dog.
        host.network(ConnectivityManager.TYPE_MOBILE)
        host.await<SecurityResultActivity>(2500)
        assertEquals(R.mipmap.ok, icon(tool.mBinding.icon1))
        assertEquals(R.mipmap.red_dog, icon(tool.mBinding.icon2))
        assertEquals(R.mipmap.red_dog, icon(tool.mBinding.icon3))
    }

    @Test
    fun signalLevelLightsOneBarAndTheDialKeepsToItsRange() {
        host.network(ConnectivityManager.TYPE_WIFI)
        val tool = tool(1)
        // The reading is changed after the screen opens, so the start click samples -95.
        host.wifi("Home", -95)
        tool.mBinding.start.performClick()
        host.run(100)
        val b = tool.mBinding
        assertEquals(listOf(true, false, false), listOf(lit(b.a), lit(b.b), lit(b.c)))
        // -95 dBm lights only bar a, but the dial shows -80, so the dial value never goes below
        // -80.
        assertEquals(-80f, b.toolView.realVal)
        host.wifi("Home", -70)
        // 200 ms is one sampling interval, enough for the new reading to be picked up.
        host.run(200)
        assertEquals(listOf(false, true, false), listOf(lit(b.a), lit(b.b), lit(b.c)))
        assertEquals(-70f, b.toolView.realVal)
        host.wifi("Home", -40)
        host.run(200)
        assertEquals(listOf(false, false, true), listOf(lit(b.a), lit(b.b), lit(b.c)))
        assertNotEquals(0f, b.toolView.sweepAngle)
    }

    @Test
    fun tabRowSwitchesToolsButNeitherItNorBackWorksWhileOneRuns() {
        host.network(ConnectivityManager.TYPE_WIFI)
        val tool = tool(1)
        tool.mBinding.t3Icon.performClick()
        assertEquals(View.VISIBLE, tool.mBinding.threeLayout.visibility)
        assertEquals(View.GONE, tool.mBinding.oneLayout.visibility)
        tool.mBinding.t1Text.performClick()
        tool.mBinding.start.performClick()
        host.run(500)
        // While the signal test runs, t4Icon does not switch tools: oneLayout stays visible.
        tool.mBinding.t4Icon.performClick()
        assertEquals(View.VISIBLE, tool.mBinding.oneLayout.visibility)
        // Back is swallowed by onKeyDown returning true, and the back button does not finish the
        // screen either.
        assertTrue(tool.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        tool.mBinding.back.performClick()
        assertFalse(tool.isFinishing)
        assertTrue(tool.isTestingSignal)
        // 3500 ms covers the rest of the sampling started 500 ms earlier.
        host.await<SignalResultActivity>(3500).mBinding.back.performClick()
        host.run(100)
        // once done, back closes the tool screen
        tool.mBinding.back.performClick()
        assertTrue(tool.isFinishing)
    }

    @Test
    fun aTestLeftMidwayCanBeStartedAgainOnReturn() {
        host.network(ConnectivityManager.TYPE_WIFI)
        val tool = tool(2)
        tool.mBinding.startTwo.performClick()
        host.run(500)
        // reenter comes midway through the security check; afterwards start works again with no
        // toast, so the half-run check no longer blocks a new one.
        host.reenter()
        ShadowToast.reset()
        tool.mBinding.startTwo.performClick()
        assertNull(ShadowToast.getTextOfLatestToast())
        host.await<SecurityResultActivity>(4000).finish()
        host.run(100)
        // the ping test's wait dialog goes with it
        tool.mBinding.t4Text.performClick()
        tool.mBinding.startFour.performClick()
        host.run(500)
        host.reenter()
        // After reenter midway through the ping test, the "wait" fragment is gone.
        assertNull(tool.supportFragmentManager.findFragmentByTag("wait"))
    }
}
