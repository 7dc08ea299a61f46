/*
 * Posts a persistent notification with a custom layout that has two click areas, both opening
 * StartActivity. One area carries guide "home" with index 0, the other guide "vpn" with index 2.
 * It returns early when the user has turned off notifications for the app, and it posts nothing
 * below API 26, since the channel and the builder are created only on that path. The channel is
 * registered before notify, and the fixed id 200 makes each call replace the earlier notification
 * rather than add another.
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
object AlwaysNotificationUtil {

    @JvmStatic
    fun showAlwaysNotification(context: Context)  {
        val compat = NotificationManagerCompat.from(context)
        if (!compat.areNotificationsEnabled()) {
            return
        }
        var notification: Notification.Builder
        var channel: NotificationChannel? = null
        var mNotificationManager: NotificationManager
        val channelId = "notification-always-id"
        val channelName = "notification-always"
        // The non-null assertion on channel further down depends on this same version check
        // guarding both blocks.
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
                R.layout.notification_always
            )
            val homeIntent = Intent(context, StartActivity::class.java)
            homeIntent.putExtra("guide", "home")
            homeIntent.putExtra("index", 0)
            val vpnIntent = Intent(context, StartActivity::class.java)
            vpnIntent.putExtra("guide", "vpn")
            vpnIntent.putExtra("index", 2)
            // Intents that differ only in extras count as the same PendingIntent, so distinct
            // request codes keep the home and vpn targets apart; an uptime of 5000 ms gives codes
            // 6000 and 7000.
            val homePendingIntent = PendingIntent.getActivity(context,
                SystemClock.uptimeMillis().toInt() + 1000, homeIntent, PendingIntent.FLAG_MUTABLE)
            val vpnPendingIntent = PendingIntent.getActivity(context,
                SystemClock.uptimeMillis().toInt() + 2000, vpnIntent, PendingIntent.FLAG_MUTABLE)
            // The tap target is decided by which layout view receives the tap, vpnClick or
            // rootClick, and that decides the extras StartActivity gets.
            contentView.setOnClickPendingIntent(R.id.vpnClick, vpnPendingIntent)
            contentView.setOnClickPendingIntent(R.id.rootClick, homePendingIntent)
            notification = Notification.Builder(
                context, channelId
            )
                .setSmallIcon(R.mipmap.surfing_icon)
                .setContent(contentView)
                .setTicker("all")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_LOW)
            val build = notification.build()
            mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists keeps the user's settings for it, so
            // registering on every call does not reset them.
            mNotificationManager.createNotificationChannel(channel!!)
            mNotificationManager.notify(200, build)
        }
    }
}
