/*
 * Covers the app's ongoing notification, the hourly push from LinkTimeService and where each of
 * their buttons leads, through the splash's guide extra. shade inflates a posted notification's
 * RemoteViews into a FrameLayout, and texts collects its labels in layout order, so the tests
 * check what the shade would show and click its views. pushAt starts the service, sets the local
 * clock to just before the hour and runs up to 3 s until notification 300 appears. It destroys the
 * service whatever the result. tearDown restores the time zone and the notification switch, the
 * two device settings these tests change.
 */
package com.calbeto.wifisurfing

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.activity.StartActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.service.LinkTimeService
import com.calbeto.wifisurfing.util.PushNotificationUtil
import com.calbeto.wifisurfing.util.SoloNotificationUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The always-on notification, the hourly push from LinkTimeService and the splash's guides. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Each test gets a new Host and a new simulated device.
     */
    private lateinit var host: Host
    /**
     * Read when the test instance is built, before any localTime call, so tearDown can put the
     * real zone back.
     */
    private val zone = TimeZone.getDefault()
    /**
     * A getter because host is only assigned in setUp.
     */
    private val notifications get() = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        Fresh.process()
        host = Host()
        host.network(ConnectivityManager.TYPE_WIFI)
        // A server list with one entry on the loopback address, set before any screen opens, for
        // the VPN paths the guides take.
        Constant.server = "{\"vpn\":[{\"name\":\"United-States\",\"host\":\"127.0.0.1\",\"remotePort\":2464," +
            "\"password\":\"local\",\"method\":\"chacha20-ietf-poly1305\"}]}"
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        // Re-enables notifications after the test that turns them off, so no later test starts
        // with them disabled.
        shadowOf(notifications).setNotificationsEnabled(true)
    }

    /** Notification [id] as the shade lays it out. */
    private fun shade(id: Int): View = shadowOf(notifications).getNotification(id).contentView.apply(host.app, FrameLayout(host.app))

    /**
     * Walks the tree depth first, children in index order. Buttons are TextViews, so their labels
     * count too, and views with no text add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun main(): MainActivity {
        // Started straight through Host, without the splash.
        val main = host.start(Intent(host.app, MainActivity::class.java)) as MainActivity
        // Leaves the main screen on page 1, so a guide that moves it to page 0 or 2 shows in the
        // page index.
        main.mBinding.tool.performClick()
        return main
    }

    /** Runs LinkTimeService with the local clock a little before [hour]:00:00 until it posts. */
    private fun pushAt(hour: Int, intent: Intent = Intent(host.app, LinkTimeService::class.java)) {
        // create, then one start command with flags 0 and start id 1, as a first start.
        val service = Robolectric.buildService(LinkTimeService::class.java, intent).create().startCommand(0, 1)
        // its first check comes a second after it starts
        host.localTime(hour - 1, 59, 59, 400)
        try {
            // Waits until notification 300, the push, is posted.
            assertTrue(host.run(3000) { shadowOf(notifications).getNotification(300) != null })
        } finally {
            // Destroying the service in finally stops its loop even when the wait fails, so it
            // cannot post into a later test.
            service.destroy()
        }
    }

    @Test
    fun alwaysOnNotificationOpensTheSplashForHomeOrTheVpnTab() {
        val main = main()
        // Marked ongoing, so the user cannot swipe it away.
        val notification = shadowOf(notifications).getNotification(200)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val view = shade(200)
        // Labels in layout order: the app name, the speed test line and the VPN button.
        assertEquals(listOf("WiFi Surfing", "Test your Wi-Fi speed", "VPN"), texts(view))
        // A tap on the body queues the splash with guide "home"; reading nextStartedActivity takes
        // it off the queue, so Host never starts it.
        view.findViewById<View>(R.id.rootClick).performClick()
        val home = shadowOf(host.app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, home.component!!.className)
        assertEquals("home", home.getStringExtra("guide"))
        view.findViewById<View>(R.id.vpnClick).performClick()
        // This run lets Host.settle start the splash the VPN tap queued.
        host.run(10)
        assertEquals("vpn", (host.top as StartActivity).intent.getStringExtra("guide"))
        // The splash hands over to the existing MainActivity; assertSame shows Host delivered the
        // new intent to it and did not build a second one.
        assertSame(main, host.await<MainActivity>(6000))
        // The vpn guide opens page 2.
        assertEquals(2, main.mBinding.vp.currentItem)
        // and it connects
        assertEquals(false, LiveDataBus.liveDataBus.vpnBus.value)
    }

    @Test
    fun pushAtTheTopOfAnEvenHourPromptsASpeedTestOnHome() {
        val main = main()
        // Takes queued service starts until it finds the LinkTimeService intent the main screen
        // sent, so pushAt runs the service with that exact intent.
        val started = generateSequence { shadowOf(host.app).nextStartedService }
            .first { it.component?.className == LinkTimeService::class.java.name }
        // An even hour: the push offers a speed test.
        pushAt(10, started)
        val view = shade(300)
        assertEquals(listOf("Internet speed is not good\uff0cclick test.", "Speed test"), texts(view))
        view.findViewById<View>(R.id.btn).performClick()
        host.run(10)
        // The button queues the splash with guide "home".
        assertEquals("home", (host.top as StartActivity).intent.getStringExtra("guide"))
        assertSame(main, host.await<MainActivity>(6000))
        // The guide moves the main screen from page 1 back to home.
        assertEquals(0, main.mBinding.vp.currentItem)
    }

    @Test
    fun anOddHourPromptsTheVpnInstead() {
        // An odd hour, run without any screen open and with a plain intent.
        pushAt(11)
        val view = shade(300)
        assertEquals(listOf("Vpn is ready! Points to conncet.", "To Connect"), texts(view))
        view.findViewById<View>(R.id.btn).performClick()
        // Read straight from the queue, because no run let Host start it.
        val intent = shadowOf(host.app).nextStartedActivity
        assertEquals("vpn", intent.getStringExtra("guide"))
        // The intent also carries index 2, the VPN tab's page.
        assertEquals(2, intent.getIntExtra("index", 0))
    }

    @Test
    fun aSecondStartLeavesOneLoopThatEndsWithTheService() {
        // Two start commands and then destroy on one instance.
        Robolectric.buildService(LinkTimeService::class.java).create().startCommand(0, 1).startCommand(0, 2).destroy()
        host.localTime(9, 59, 59, 400)
        // run returns false: nothing is posted across the top of the hour, so the second start
        // left no loop running after destroy.
        assertFalse(host.run(3000) { shadowOf(notifications).getNotification(300) != null })
    }

    @Test
    fun currentPushHourGivesTheHourOnlyAtTheTopOfTheHoursFromSevenToTwentyThree() {
        fun at(hour: Int, minute: Int, second: Int): String {
            // 100 ms past the given second, so each check falls inside that second.
            host.localTime(hour, minute, second, 100)
            return SoloNotificationUtil.currentPushHour()
        }
        // 07 and 23 are the first and last hours that give a value, as two-digit strings.
        assertEquals("07", at(7, 0, 0))
        assertEquals("23", at(23, 0, 0))
        // Hours outside 7 to 23 give an empty string, even at the top of the hour.
        assertEquals("", at(6, 0, 0))
        assertEquals("", at(0, 0, 0))
        // One second or one minute past the hour also gives an empty string, so only the first
        // second of the hour counts.
        assertEquals("", at(12, 0, 1))
        assertEquals("", at(12, 1, 0))
    }

    @Test
    fun nothingIsPostedWhileTheAppsNotificationsAreOff() {
        // The shadow reports the app's notifications as switched off.
        shadowOf(notifications).setNotificationsEnabled(false)
        main()
        PushNotificationUtil.showPushNotification(host.app, "Vpn is ready!", "vpn")
        // Not even the ongoing notification the main screen posts appears, so every post checks
        // the switch.
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
