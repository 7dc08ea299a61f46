/*
 * Runs the home tab's Wi-Fi speed test against an HTTP server on the loopback address. The server
 * streams a chosen number of bytes and answers the ping URL, on a device reporting Wi-Fi "Home" at
 * -50 dBm, GPS on and location granted. Tests follow a test from Go through download and upload
 * into TestResultActivity and the history row it saves. They also cover the checks before a test
 * may start, the history list, delete and retry, the dial's clamping and drawing, and the result's
 * VPN and tool buttons. Host.run advances the looper and real time together so the server and the
 * app's threads make progress. tearDown leaves the app before stopping the server, so background
 * work ends first.
 */
package com.calbeto.wifisurfing

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.calbeto.wifisurfing.activity.HistoryActivity
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.activity.ResultActivity
import com.calbeto.wifisurfing.activity.TestResultActivity
import com.calbeto.wifisurfing.activity.ToolActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivityResultBinding
import com.calbeto.wifisurfing.databinding.DialogDeleteBinding
import com.calbeto.wifisurfing.dialog.DeleteDialog
import com.calbeto.wifisurfing.extend.pingTestUrl
import com.calbeto.wifisurfing.extend.speedTestUrl
import com.calbeto.wifisurfing.fragment.HomeFragment
import com.calbeto.wifisurfing.room.History
import com.calbeto.wifisurfing.view.SurfingView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.Executors

/** The Wi-Fi speed test, its history and the result screen's actions. */
@RunWith(RobolectricTestRunner::class)
class SpeedTest {
    private lateinit var host: Host
    /**
     * Only set by serve; tests that never call it have no server to stop.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        Fresh.process()
        host = Host()
        host.network(ConnectivityManager.TYPE_WIFI)
        // At -50 dBm the level works out to (-50 + 100) / 45, about 1.11, which is clamped to 1,
        // so full signal.
        host.wifi("Home", -50)
        host.gps(true)
        // Both location permissions granted up front; goChecksNetworkGpsAndPermission revokes the
        // fine one.
        host.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        // Pauses and stops the top screen first, so the app's background work ends before the
        // server goes away under it.
        host.leave()
        // A delay of 0 stops at once without waiting for open exchanges.
        server?.stop(0)
    }

    /** The speed test downloads [bytes] bytes from a server on this machine, and pings it. */
    private fun serve(bytes: Long) {
        // Port 0 lets the system pick a free port, read back below for the URLs.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/file") { exchange ->
            exchange.sendResponseHeaders(200, bytes)
            // One 64 KiB chunk of zeros is written again and again, so a large size never needs a
            // large buffer.
            val chunk = ByteArray(64 * 1024)
            try {
                exchange.responseBody.use { body ->
                    var left = bytes
                    while (left > 0) {
                        // For 300,000 bytes this writes four full chunks (262,144 bytes) and then
                        // 37,856.
                        val n = minOf(left, chunk.size.toLong()).toInt()
                        body.write(chunk, 0, n)
                        left -= n
                    }
                }
            } catch (e: IOException) {
                // the app stops reading once its 10 s are up
            }
        }
        // handlers on their own daemon threads: a stream the app left unread must not hold up stop()
        http.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        http.start()
        server = http
        // The app's download and ping URLs point at this server, set before any test presses Go.
        speedTestUrl = "http://127.0.0.1:${http.address.port}/file"
        pingTestUrl = "http://127.0.0.1:${http.address.port}/"
    }

    private fun homeTab(): HomeFragment {
        val main = host.start(Intent(host.app, MainActivity::class.java)) as MainActivity
        // Lets the main screen's fragments attach before the home fragment is looked up.
        host.run(100)
        return main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    /**
     * A history row whose time is its lookup key in the tests; only the time and download figure
     * vary.
     */
    private fun saved(time: Long, down: String): History = History().apply {
        this.time = time
        this.down = down
        up = "2Mbps"
        ping = "9ms"
        name = "Cafe"
    }

    @Test
    fun speedTestMeasuresSavesAndShowsTheResult() {
        // 2,000,000,000 bytes cannot arrive in the test's window, so the download runs until the
        // app cuts it off.
        serve(2_000_000_000)
        val home = homeTab()
        val b = home.mBinding
        b.go.performClick()
        // Pressing Go at once switches the button text.
        assertEquals("Connecting…", b.goC.text.toString())
        // Within 4 s the download has begun and the dial shows a reading above 0.
        assertTrue(host.run(4000) { b.statusText.text == "Download testing…" && b.surfingView.realVal > 0 })
        // Up to 12 s, enough for the download phase to reach upload.
        assertTrue(host.run(12000) { b.statusText.text == "Upload testing…" })
        // The download figure is shown on home before the result opens.
        assertTrue(b.startB.text.matches(Regex("[0-9.]+Mbps")))
        // Up to 20 s for the upload to finish and the result to open.
        val result = host.await<TestResultActivity>(20000)
        val r = result.mBinding
        // The result shows the same download figure the home tab showed.
        assertEquals(b.startB.text.toString(), r.startB.text.toString())
        assertTrue(r.endB.text.matches(Regex("[0-9.]+Mbps")))
        // Any ping reply counts at least 1 ms, so even the loopback shows 1 or more.
        assertTrue(r.middleA2.text.matches(Regex("[1-9][0-9]*ms")))
        assertEquals("0%", r.middleC2.text.toString())
        // The result screen saved the row under its own time, which is the key for the lookup.
        val row = result.historyDao.queryHistoryByTime(result.time)!!
        assertEquals("wifi", row.type)
        // The row takes the SSID Host set in setUp.
        assertEquals("Home", row.name)
        assertEquals(r.endB.text.toString(), row.up)
        assertEquals(r.middleA2.text.toString(), row.ping)
        assertEquals(r.middleB2.text.toString(), row.jitter)
        // The bus is cleared once the test ends, which unblocks the tabs again.
        assertFalse(LiveDataBus.liveDataBus.testingBus.value!!)
    }

    @Test
    fun aDownloadEndingEarlyStillReachesTheResult() {
        // 300,000 bytes end long before the time limit, yet the flow still reaches a result with
        // both figures.
        serve(300_000)
        val home = homeTab()
        home.mBinding.go.performClick()
        val result = host.await<TestResultActivity>(10000)
        assertTrue(result.mBinding.startB.text.matches(Regex("[0-9.]+Mbps")))
        assertTrue(result.mBinding.endB.text.matches(Regex("[0-9.]+Mbps")))
    }

    @Test
    fun goChecksNetworkGpsAndPermission() {
        serve(300_000)
        val home = homeTab()
        // No active network: the test refuses with a toast and the button stays on Start.
        host.network(null)
        home.mBinding.go.performClick()
        assertEquals("No network", ShadowToast.getTextOfLatestToast())
        assertEquals("Start", home.mBinding.goC.text.toString())
        host.network(ConnectivityManager.TYPE_WIFI)
        // GPS off: a toast, and the top screen asks for the location settings with
        // startActivityForResult.
        host.gps(false)
        home.mBinding.go.performClick()
        assertEquals("The system detects that the GPS positioning service is not enabled", ShadowToast.getTextOfLatestToast())
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host.top).nextStartedActivityForResult.intent.action)
        host.gps(true)
        // Without the fine location permission, Go asks for it, so the button stays on Start until
        // an answer arrives.
        shadowOf(host.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        home.mBinding.go.performClick()
        assertEquals("Start", home.mBinding.goC.text.toString())
        // the test starts whatever the answer is; a refusal adds its toast
        home.onRequestPermissionsResult(520, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        // The denied answer still starts the test.
        assertEquals("Connecting…", home.mBinding.goC.text.toString())
        assertEquals("Location permission is not enabled. Please go to Settings to enable permission", ShadowToast.getTextOfLatestToast())
        // a request cut short answers with no results at all
        host.reenter()
        // The pause and resume brought the button back to Start.
        assertEquals("Start", home.mBinding.goC.text.toString())
        home.onRequestPermissionsResult(520, arrayOf(), intArrayOf())
        // An answer with empty arrays starts the test as well.
        assertEquals("Connecting…", home.mBinding.goC.text.toString())
    }

    @Test
    fun onlyTheTestOnScreenGivesAResult() {
        serve(300_000)
        val home = homeTab()
        val b = home.mBinding
        // leaving once the upload has finished: nothing is saved or opened from the background
        b.go.performClick()
        // Waits until the upload figure is shown, which is after both phases have run.
        assertTrue(host.run(6000) { b.endB.text.matches(Regex("[0-9.]+Mbps")) })
        // Only a pause, so the screen is no longer in the foreground yet stays on the stack.
        host.stack.last().pause()
        host.run(4000)
        // In the background no result screen opens.
        assertTrue(host.top is MainActivity)
        // back again, the ping of the next test outrun by its 3 s: no figures of the last one
        host.stack.last().resume()
        host.run(100)
        b.go.performClick()
        // A second test runs in the foreground to its upload figure.
        assertTrue(host.run(6000) { b.endB.text.matches(Regex("[0-9.]+Mbps")) })
        // Advances only the looper's clock by 3 s, not real time, so the app's 3 s ping wait runs
        // out before any reply arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // The default wait of 5000 ms.
        val result = host.await<TestResultActivity>()
        // With the ping cut short, the result shows 0ms instead of a figure left over from the
        // earlier test.
        assertEquals("0ms", result.mBinding.middleA2.text.toString())
        // The LiveData query runs only while observed, so an observer that never detaches makes it
        // load.
        val rows = result.historyDao.queryAll().apply { observeForever {} }
        host.run(100)
        // A single row with 0ms: the test run in the background saved nothing.
        assertEquals(listOf("0ms"), rows.value!!.map { it.ping })
    }

    @Test
    fun savedTestNamesItsNetworkAndDatesInGmt8() {
        val home = homeTab()
        // The last argument picks the network. With false, the row is typed mobile and named
        // operator.
        home.getResult(5, 1, "0%", false)
        val mobile = host.await<TestResultActivity>()
        val row = mobile.historyDao.queryHistoryByTime(mobile.time)!!
        assertEquals("mobile", row.type)
        assertEquals("operator", row.name)
        // The saved date is built on GMT+8. Calendar months start at 0, hence the +1, and a
        // newline follows the year.
        val now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"))
        assertEquals("${now[Calendar.YEAR]}/\n${now[Calendar.MONTH] + 1}/${now[Calendar.DATE]}", row.date)
        mobile.finish()
        // Lets Host remove the finished result before the next one opens.
        host.run(100)
        // A device that cannot read the SSID reports this placeholder, and the row is then named
        // "wifi".
        host.wifi("<unknown ssid>", -50)
        home.getResult(5, 1, "0%", true)
        val wifi = host.await<TestResultActivity>()
        assertEquals("wifi", wifi.historyDao.queryHistoryByTime(wifi.time)!!.name)
    }

    @Test
    fun dialKeepsTheValueOnItsScale() {
        // 150 is clamped to the dial's top of 100, which is the full 270 degree sweep, shown with
        // one decimal.
        val dial = homeTab().apply { setSurfingValue(150f) }.mBinding.surfingView
        assertEquals(100f, dial.realVal)
        assertEquals(270f, dial.sweepAngle)
        assertEquals("100.0", dial.valText)
        // A second homeTab() reaches the same fragment, whose view dial already holds; -5 is
        // clamped to 0 and an empty sweep.
        homeTab().setSurfingValue(-5f)
        assertEquals(0f, dial.realVal)
        assertEquals(0f, dial.sweepAngle)
        // drawn on a 400 x 600 view: the arc is round the centre, each frame draws one pointer
        val view = SurfingView(host.app, Robolectric.buildAttributeSet().build())
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // Exact specs fix the view at 400 by 600, so the arc's centre is at (200, 300).
        view.measure(exactly(400), exactly(600))
        assertEquals(200f to 300f, view.mArcRect.centerX() to view.mArcRect.centerY())
        val canvas = Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        // Equal point counts after a second draw show the pointer path is rebuilt on each draw
        // rather than added to.
        val once = view.pointerPath.approximate(1f).size
        view.draw(canvas)
        assertEquals(once, view.pointerPath.approximate(1f).size)
    }

    @Test
    fun historyListsNewestFirstAndOpensAResult() {
        val home = homeTab()
        val dao = (host.top as MainActivity).historyDao
        // Inserted oldest first, so the list order cannot come from insertion order.
        dao.insert(saved(1000L, "10Mbps"))
        dao.insert(saved(2000L, "20Mbps"))
        home.mBinding.history.performClick()
        val history = host.await<HistoryActivity>()
        val list = history.mBinding.recyclerView
        // Waits until both rows are laid out.
        assertTrue(host.run(2000) { list.childCount == 2 })
        // The row with time 2000 comes first.
        assertEquals("20Mbps", history.dataList[0].down)
        // The list shows the number without its unit.
        assertEquals("20", (list.getChildAt(0).findViewById<View>(R.id.down) as android.widget.TextView).text.toString())
        // The second child is the older row, time 1000.
        list.getChildAt(1).performClick()
        val result = host.await<TestResultActivity>()
        assertEquals("10Mbps", result.mBinding.startB.text.toString())
        assertEquals(1000L, result.time)
        // A result opened from the list carries type "history".
        assertEquals("history", result.intent.getStringExtra("type"))
    }

    private fun resultFromHistory(): TestResultActivity {
        val home = homeTab()
        (host.top as MainActivity).historyDao.insert(saved(1000L, "10Mbps"))
        home.mBinding.history.performClick()
        val history = host.await<HistoryActivity>()
        assertTrue(host.run(2000) { history.mBinding.recyclerView.childCount == 1 })
        history.mBinding.recyclerView.getChildAt(0).performClick()
        // The activity type comes from the return type.
        return host.await()
    }

    @Test
    fun deleteAsksThenRemovesTheRecord() {
        val result = resultFromHistory()
        // Delete asks first, in a dialog tagged "delete".
        result.mBinding.delete.performClick()
        host.run(100)
        val cancel = result.supportFragmentManager.findFragmentByTag("delete") as DeleteDialog
        (cancel.dialogBinding as DialogDeleteBinding).cancelBtn.performClick()
        host.run(100)
        assertFalse(result.isFinishing)
        // Cancel keeps both the screen and the row.
        assertNotNull(result.historyDao.queryHistoryByTime(1000L))
        result.mBinding.delete.performClick()
        host.run(100)
        val confirm = result.supportFragmentManager.findFragmentByTag("delete") as DeleteDialog
        (confirm.dialogBinding as DialogDeleteBinding).nextBtn.performClick()
        host.run(100)
        // Confirming deletes the row by its time.
        assertNull(result.historyDao.queryHistoryByTime(1000L))
        // The result screen closes, back to the history list.
        assertTrue(host.top is HistoryActivity)
        // The list refreshes and empties.
        assertTrue(host.run(2000) { (host.top as HistoryActivity).mBinding.recyclerView.childCount == 0 })
    }

    @Test
    fun retryClosesHistoryAndTestsAgainOnHome() {
        // A server too large to finish, so the new test is still downloading when it is checked.
        serve(2_000_000_000)
        val result = resultFromHistory()
        result.mBinding.retry.performClick()
        val main = host.await<MainActivity>()
        // Only the main screen is left: retry closed both the result and the history screens.
        assertEquals(1, host.stack.size)
        assertEquals(0, main.mBinding.vp.currentItem)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // A test is already running as the main screen comes back.
        assertTrue(LiveDataBus.liveDataBus.testingBus.value!!)
        assertTrue(host.run(4000) { home.mBinding.statusText.text == "Download testing…" })
    }

    @Test
    fun resultButtonsConnectVpnAndOpenTools() {
        Constant.server = "{\"vpn\":[{\"name\":\"Canada\",\"host\":\"127.0.0.1\",\"remotePort\":2464,\"password\":\"p\",\"method\":\"aes-256-gcm\"}]}"
        val result = resultFromHistory()
        // The VPN button shows while no VPN is connected.
        assertEquals(View.VISIBLE, result.mBinding.b1.visibility)
        result.mBinding.b4.performClick()
        val tool = host.await<ToolActivity>()
        // b4 opens the tool screen with type 3, which shows its third layout.
        assertEquals(3, tool.intent.getIntExtra("type", 0))
        assertEquals(View.VISIBLE, tool.mBinding.threeLayout.visibility)
        tool.finish()
        // Finishing the tool screen returns to the same result, whose VPN button starts the
        // connect.
        host.await<TestResultActivity>().mBinding.b1.performClick()
        // the link slot keeps its placeholder id here: the connect waits out its ad (up to 10 s)
        val vpn = host.await<ResultActivity>(15000)
        assertEquals("Connection successful", (vpn.mBinding as ActivityResultBinding).title.text.toString())
        // The connect also moved the main screen at the bottom of the stack to its VPN page.
        assertEquals(2, (host.stack[0].get() as MainActivity).mBinding.vp.currentItem)
        // while connected the result screen hides its VPN button
        host.start(Intent(host.app, TestResultActivity::class.java).putExtra("type", "home"))
        // A new result screen opened while connected hides its VPN button.
        assertEquals(View.GONE, (host.top as TestResultActivity).mBinding.b1.visibility)
    }
}
