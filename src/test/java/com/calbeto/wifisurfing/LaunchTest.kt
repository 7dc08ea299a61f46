/*
 * Drives the app through a simulated device from a tap on the launcher icon: the splash, the main
 * screen's four pages and its tab bar, the back key, the recurring VPN prompt and the return from
 * the background. Each test starts from Fresh.process() and a new Host on a connected Wi-Fi
 * network. Tests act through the screens' bindings and then check the page index, the tab text
 * colours, the shared preferences and the intents the app queued. Host.run and Host.await advance
 * the main looper and real time together, so the splash's timers and background work can finish;
 * any test that needs the main screen reaches it through launchToMain, which allows six seconds.
 */
package com.calbeto.wifisurfing

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.KeyEvent
import com.calbeto.wifisurfing.activity.HistoryActivity
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.activity.StartActivity
import com.calbeto.wifisurfing.ad.WifiAdUtil
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivityStartBinding
import com.calbeto.wifisurfing.databinding.DialogVpnBinding
import com.calbeto.wifisurfing.dialog.VpnDialog
import com.calbeto.wifisurfing.service.LinkTimeService
import com.calbeto.wifisurfing.util.SpHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Launcher, splash, main screen, its tabs, back key and the VPN prompt. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * Each test gets a new Host, so its activity stack starts empty.
     */
    private lateinit var host: Host

    @Before
    fun setUp() {
        Fresh.process()
        host = Host()
        // Every test here runs with an active Wi-Fi network, the type whose name Host reports as
        // "WIFI".
        host.network(ConnectivityManager.TYPE_WIFI)
    }

    /**
     * The prompt is looked up by its tag on each call, so null means the dialog is not attached
     * right now, whether it was dismissed or never shown.
     */
    private fun prompt(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("vpn") as VpnDialog?

    private fun back(main: MainActivity) = main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun launcherGoesThroughSplashToMainScreen() {
        // launch() resolves the package's launcher intent, so the first screen comes from the
        // manifest.
        val splash = host.launch()
        assertTrue(splash is StartActivity)
        // The progress bar is taken before the wait because the splash finishes on the way; its
        // view keeps the last value, which must reach 100.
        val progress = ((splash as StartActivity).mBinding as ActivityStartBinding).progress
        // The splash gets up to 6000 ms. Host.settle starts the main screen when the splash asks
        // for it and removes the splash once it finishes.
        val main = host.await<MainActivity>(6000)
        assertEquals(100, progress.progress)
        assertTrue(splash.isFinishing)
        // the opening interstitial was shown before the main screen opened
        assertEquals(1, SpHelper.sp.getInt("beginAdShowNum", 0))
        // the remote config fetch reached FbUtil, which gave the slots their ids from the defaults
        assertEquals("ca-app-pub-0000000000000000/0000000002", WifiAdUtil.AD_ID)
        // The pager holds four pages and opens on the first one, home.
        assertEquals(4, main.mBinding.vp.adapter!!.count)
        assertEquals(0, main.mBinding.vp.currentItem)
        val notifications = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification 200 is the ongoing one that NotificationsTest opens from the shade.
        assertNotNull(shadowOf(notifications).getNotification(200))
        // nextStartedService returns the oldest queued start, so LinkTimeService must be the first
        // service the launch started.
        assertEquals(LinkTimeService::class.java.name, shadowOf(host.app).nextStartedService.component!!.className)
    }

    @Test
    fun splashIgnoresBack() {
        val splash = host.launch()
        // true means the splash consumed the key, and since it does not finish, the splash cannot
        // be skipped with back.
        assertTrue(splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(splash.isFinishing)
    }

    @Test
    fun tabsSwitchPagesAndBackReturnsHome() {
        val main = host.launchToMain()
        val b = main.mBinding
        // The tool tab selects page 1. The selected tab's label turns green and the others go
        // grey.
        b.tool.performClick()
        assertEquals(1, b.vp.currentItem)
        assertEquals(Color.parseColor("#52DF6D"), b.toolText.currentTextColor)
        assertEquals(Color.parseColor("#A7B2BD"), b.homeText.currentTextColor)
        // The settings tab is page 3, so the tabs skip page 2 in this order.
        b.set.performClick()
        assertEquals(3, b.vp.currentItem)
        assertEquals(Color.parseColor("#52DF6D"), b.setText.currentTextColor)
        // back on another tab returns home and does not leave
        assertFalse(back(main))
        // After back, home is selected again with the green label.
        assertEquals(0, b.vp.currentItem)
        assertEquals(Color.parseColor("#52DF6D"), b.homeText.currentTextColor)
        // on home the task goes to the background, the screen stays
        assertTrue(back(main))
        // On home, back moves the whole task behind others instead of finishing the screen, so
        // MainActivity keeps its state.
        assertTrue(shadowOf(main).isTaskMovedToBack)
        assertFalse(main.isFinishing)
    }

    @Test
    fun tabsAndBackAreBlockedWhileATestOrAVpnChangeRuns() {
        val main = host.launchToMain()
        // While testingBus holds true, a tab click does nothing: the page stays 0.
        LiveDataBus.liveDataBus.testingBus.value = true
        main.mBinding.vpn.performClick()
        assertEquals(0, main.mBinding.vp.currentItem)
        LiveDataBus.liveDataBus.testingBus.value = false
        main.mBinding.tool.performClick()
        // Setting vpnBus to false, the value the VPN path posts as it connects in
        // NotificationsTest, blocks the tabs as well, so the home click leaves page 1.
        LiveDataBus.liveDataBus.vpnBus.value = false
        main.mBinding.home.performClick()
        assertEquals(1, main.mBinding.vp.currentItem)
        // While blocked, back is still consumed (true), but it neither goes home nor changes the
        // page.
        assertTrue(back(main))
        assertEquals(1, main.mBinding.vp.currentItem)
    }

    @Test
    fun vpnPromptShowsOnHomeAtMostEveryFiveMinutes() {
        val main = host.launchToMain()
        // The prompt appears as soon as the main screen opens on home, with no wait.
        val dialog = prompt(main)!!
        val binding = dialog.dialogBinding as DialogVpnBinding
        // Waits up to 3 s for the animation's composition to load.
        assertTrue(host.run(3000) { binding.sky.composition != null })
        // shown, its animation plays (Robolectric runs an endless animation through quickly)
        assertEquals(0, binding.sky.frame)
        // Before the window is marked visible the frame stays 0; host.visible dispatches the
        // visibility change that lets the animation advance.
        host.visible(binding.root)
        host.run(100)
        assertTrue(binding.sky.frame > 0)
        // Showing the prompt stores the time after which it may show again. Roughly 300,000 ms
        // (five minutes) minus the few seconds the test has taken so far must remain, so the range
        // is 290,000 to 300,000.
        val deadline = SpHelper.sp.getLong("vpnDialogTime", 0)
        assertTrue(deadline - System.currentTimeMillis() in 290_000..300_000)
        // its next button opens the VPN tab
        binding.nextBtn.performClick()
        // One short run lets the dismissal commit, so the fragment is gone from the manager.
        host.run(100)
        assertNull(prompt(main))
        // Page 2 is the VPN tab.
        assertEquals(2, main.mBinding.vp.currentItem)
        // back home within the 5 minutes: no prompt
        main.mBinding.home.performClick()
        // reenter pauses and resumes the screen; the prompt is checked on return, and the deadline
        // has not passed.
        host.reenter()
        assertNull(prompt(main))
        // once the deadline has passed it comes again; its flow image just closes it
        SpHelper.put("vpnDialogTime", System.currentTimeMillis() - 1)
        // A deadline 1 ms in the past counts as passed, so the prompt shows again on resume.
        host.reenter()
        val again = prompt(main)!!
        (again.dialogBinding as DialogVpnBinding).flow.performClick()
        host.run(100)
        assertNull(prompt(main))
        // Closing through the flow image leaves the pager on home.
        assertEquals(0, main.mBinding.vp.currentItem)
        // not while connected
        Constant.isLinkVpn = true
        // With Constant.isLinkVpn set, a deadline that has passed still brings no prompt.
        SpHelper.put("vpnDialogTime", System.currentTimeMillis() - 1)
        host.reenter()
        assertNull(prompt(main))
    }

    @Test
    fun returningFromTheBackgroundGoesThroughTheSplash() {
        val main = host.launchToMain()
        // The main screen's controller is driven directly, without Host, so the intents it queues
        // stay unread until the test takes them.
        val controller = host.stack.last()
        // A stop followed by restart and resume is a return from the background, and the app sends
        // it through the splash.
        controller.pause().stop()
        controller.restart().resume()
        // Host.settle never ran, so this is the intent queued by the return itself.
        val intent: Intent = shadowOf(host.app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, intent.component!!.className)
        // while hotStartControl is set (an interstitial is showing) it goes straight to the main screen
        controller.pause().stop()
        // With hotStartControl set, the same return queues the main screen instead of the splash.
        Constant.hotStartControl = true
        controller.restart().resume()
        assertEquals(MainActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        // Host did not act on that intent, so the same MainActivity instance is still on top.
        assertSame(main, host.top)
        // a screen recreated for a configuration change has not been in the background
        Constant.hotStartControl = false
        // HistoryActivity is put on top to test recreation on a screen other than the main one.
        host.start(Intent(host.app, HistoryActivity::class.java))
        host.stack.last().recreate()
        // Recreation stops and starts a new instance, yet nothing is queued, so it is not taken
        // for a return from the background.
        assertNull(shadowOf(host.app).nextStartedActivity)
    }
}
