/*
 * Posts a one-off notification whose text comes from the caller and whose single button opens
 * StartActivity. The type argument picks both the target and the button label: "wifi" sends guide
 * "home" with index 0 and the label Speed test, and any other value sends guide "vpn" with index 2
 * and the label To Connect. It returns early when notifications are disabled and posts nothing
 * below API 26. The fixed id 300 makes each call replace the previous push instead of stacking.
 */
package com.calbeto.wifisurfing.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.activity.StartActivity

@SuppressLint("RemoteViewLayout", "UnspecifiedImmutableFlag")
@TargetApi(Build.VERSION_CODES.O)
object PushNotificationUtil {

    @JvmStatic
    fun showPushNotification(context: Context, content: String, type: String) {
        val compat = NotificationManagerCompat.from(context)
        if (!compat.areNotificationsEnabled()) {
            return
        }
        var notification: Notification.Builder
        var channel: NotificationChannel? = null
        var mNotificationManager: NotificationManager
        val channelId = "notification-push-id"
        val channelName = "notification-push"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val contentView = RemoteViews(
                context.packageName,
                R.layout.notification_push
            )
            val intent = Intent(context, StartActivity::class.java)
            // Only the exact string "wifi" selects the home target; every other value goes to the
            // vpn target.
            if (type == "wifi") {
                intent.putExtra("guide", "home")
                intent.putExtra("index", 0)
            } else {
                intent.putExtra("guide", "vpn")
                intent.putExtra("index", 2)
            }
            val btnText = if (type == "wifi") {
                "Speed test"
            } else {
                "To Connect"
            }
            // The +3000 offset keeps this request code apart from the two used by the persistent
            // notification at the same uptime, so their pending intents are not merged.
            val pendingIntent = PendingIntent.getActivity(context,
                SystemClock.uptimeMillis().toInt() + 3000, intent, PendingIntent.FLAG_MUTABLE)
            // The button view gets both the click target and the label, while the caller's text
            // goes to the separate content view.
            contentView.setOnClickPendingIntent(R.id.btn, pendingIntent)
            contentView.setTextViewText(R.id.content, content)
            contentView.setTextViewText(R.id.btn, btnText)
            notification = Notification.Builder(
                context, channelId
            )
                .setSmallIcon(R.mipmap.surfing_icon)
                .setContent(contentView)
                .setTicker("all")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setPriority(Notification.PRIORITY_LOW)
            val build = notification.build()
            mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(channel!!)
            mNotificationManager.notify(300, build)
        }
    }
}
