package com.calbeto.wifisurfing

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBroadcastReceiver
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric hands a receiver the sender's context; a device hands a receiver an activity
 * registered the activity itself (HistoryActivity's receiver relies on it). Host tells this shadow
 * which activity registered which receiver. Named in robolectric.properties.
 */
@Implements(BroadcastReceiver::class)
class ShadowRegisteredReceiver : ShadowBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent, abort: AtomicBoolean) {
        val owner = owners.entries.firstOrNull { org.robolectric.shadow.api.Shadow.extract<Any>(it.key) === this }?.value
        super.onReceive(owner ?: context, intent, abort)
    }

    companion object {
        private val owners = WeakHashMap<BroadcastReceiver, Activity>()

        /** The receivers registered so far that have no owner yet were registered by [activity]. */
        fun registeredBy(activity: Activity) {
            for (receiver in shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers) {
                owners.putIfAbsent(receiver.broadcastReceiver, activity)
            }
        }
    }
}
