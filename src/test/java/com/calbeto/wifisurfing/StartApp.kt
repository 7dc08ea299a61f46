package com.calbeto.wifisurfing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import com.calbeto.wifisurfing.base.Constant
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test (its name matches none of Surefire's default includes): starts the app from the
 * manifest's launcher entry, lets the splash pass and saves a screenshot of the screen it reaches.
 *   mvn -B -ntp test -Dtest=StartApp [-Dstart.millis=5000] [-Dstart.png=target/start.png]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val host = Host()
        host.network(ConnectivityManager.TYPE_WIFI)
        host.wifi("Home", -55)
        // VPN servers on this machine
        Constant.server = "{\"vpn\":[{\"name\":\"United-States\",\"host\":\"127.0.0.1\",\"remotePort\":2464," +
            "\"password\":\"local\",\"method\":\"chacha20-ietf-poly1305\"}]}"
        val launched = host.launch().componentName
        host.run(java.lang.Long.getLong("start.millis", 5000L))
        val view = host.top.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start.png"))
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${launched.flattenToShortString()}, now on " +
            "${host.top.componentName.flattenToShortString()}; screenshot ${png.absolutePath}")
    }
}
