package com.calbeto.wifisurfing.extend

import com.calbeto.wifisurfing.util.PingUtil
import java.net.URL
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings: the file the speed test downloads, and the page whose host is pinged for delay,
 * jitter and loss. Runs and tests may point them at another server.
 */
var speedTestUrl = "https://dl.google.com/chrome/mac/universal/stable/GGRO/googlechrome.dmg"
var pingTestUrl = "https://www.google.cn/intl/zh-CN/chrome/"

//获取网速
fun getHttpSpeed(
    speed: (Float) -> Unit,
    end: (Float) -> Unit,
    scope: CoroutineScope
) {
    val url = URL(speedTestUrl)
    val startTime = System.currentTimeMillis()
    var isEnd  =  false
    var count = 0
    var last = 0L
    var lastSize = 0F
    var lastSpeed = 0F
    var avgSpeed = 0F
    scope.launch (Dispatchers.IO){
        try {
            val conn = url.openConnection()
            val size = conn.contentLength.toFloat()
            conn.getInputStream().use { inputStream ->
                // Reads one byte per call, so count is the total bytes read so far.
                while (inputStream.read() != -1&&!isEnd) {
                    ++count
                    // After 10 s, report the latest average once and cancel the caller's whole
                    // scope; isEnd then ends the loop. A server that gives no length (-1) is cut
                    // off too.
                    if ((System.currentTimeMillis() - startTime >= 10000 && (size < 0 || count <= size))) {
                        if (!isEnd) {
                            isEnd = true
                            withContext(Dispatchers.Main) { end(avgSpeed) }
                            scope.cancel()
                            continue
                        }
                    }
                    if(System.currentTimeMillis()-last>=200){
                        last = System.currentTimeMillis()
                        val currentSize = count/1024f/ 1024f
                        // Megabytes in the window times 8, over 0.2 s, gives Mbit/s: 0.25 MB gives 10.
                        val currentSpeed = (currentSize - lastSize) * 8 / 0.2f
                        // This is the mean of only the last two samples, not of the whole run.
                        avgSpeed = (lastSpeed+currentSpeed)/2
                        withContext(Dispatchers.Main){ speed(currentSpeed) }
                        lastSize   = currentSize
                        lastSpeed = currentSpeed
                    }
                }
            }
        }catch (e:Exception){ e.printStackTrace() }
        // A download that ends or fails before the 10 s are up reports its last average as well,
        // so the caller always gets end once.
        if (!isEnd) {
            isEnd = true
            withContext(Dispatchers.Main) { end(avgSpeed) }
            scope.cancel()
        }
    }
}


//数据相关获取
suspend fun CoroutineScope.getSpeedPing(pingResult:(Int,Int,String)->Unit ){
    withContext(Dispatchers.IO) {
        val delayCase  =pingTestUrl
        val jitterCase =pingTestUrl
        val delay = PingUtil.getRTT(delayCase)
        val jitter = PingUtil.getRTT(jitterCase)
        // Jitter is the gap between two RTT samples taken from the same URL.
        val jitterResult = abs(delay-jitter)
        val losePackage = PingUtil.getPacketLoss(jitterCase)
        withContext(Dispatchers.Main){pingResult(delay,jitterResult, losePackage)}
        cancel()
    }
}
