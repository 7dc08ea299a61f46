/*
 * Holds process-wide settings and helpers in a companion object: a JSON server list, connection
 * flags, a cached lookup of a browser package that supports Custom Tabs, and a bounded wait on a
 * queue. resolveCustomTabsPackage calls hasSpecializedHandlerIntents only when several Custom Tabs
 * browsers exist. The instance methods implement three interfaces and forward each call to library
 * objects.
 */
package com.calbeto.wifisurfing.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.internal.ads.zzana
import com.google.android.gms.internal.ads.zzbqk
import com.google.android.gms.internal.ads.zzbuc
import com.google.android.gms.internal.ads.zzcbf
import com.google.android.gms.internal.ads.zzdii
import com.google.android.gms.internal.ads.zzfne
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.measurement.internal.zzed
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class Constant: zzdii, zzbuc, zzed {

    companion object {


        /**
         * The server list is a JSON string with one entry giving host, port, password and cipher
         * method. It is a var, so it can be replaced at runtime.
         */
        var server = "{\"vpn\":[" +
                " { " +
                "\"name\":\"United-States\", " +
                "\"host\":\"203.0.113.10\", " +
                "\"remotePort\":2464, " +
                "\"password\":\"YOUR_SERVER_PASSWORD\", " +
                "\"method\":\"chacha20-ietf-poly1305\" " +
                "}" +
                " ] }"

        var isLinkVpn = false
        var isLinkVpnAndToResult = false

        // 缓存支持自定义Tab的浏览器包名
        var cachedBrowserPackage: String? = null
        /**
         * Picks a browser for Custom Tabs. It returns the cached value if one is set. Otherwise it
         * finds every activity that can view an http URL and keeps those whose package also offers
         * a Custom Tabs service. With none of these the result is null, and with one it is that
         * package. With several it is the default handler if that supports Custom Tabs and no
         * specialized handler exists, or else the first Chrome build found in a fixed order.
         */
        fun resolveCustomTabsPackage(context: Context): String? {
            // A null result is never cached, so the scan runs again on each call until a package
            // is found.
            if (cachedBrowserPackage != null) return cachedBrowserPackage
            val pm = context.packageManager
            val intent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))
            val defaultViewHandlerInfo =
                pm.resolveActivity(intent, 0)
            var defaultViewHandlerPackageName: String? = null
            if (defaultViewHandlerInfo != null) {
                defaultViewHandlerPackageName =
                    defaultViewHandlerInfo.activityInfo.packageName
            }
            val resolvedActivityList = pm.queryIntentActivities(intent, 0)
            val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }
            if (packagesSupportingCustomTabs.isEmpty()) {
                cachedBrowserPackage = null
            } else if (packagesSupportingCustomTabs.size == 1) {
                cachedBrowserPackage = packagesSupportingCustomTabs[0]
            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName) && !hasSpecializedHandlerIntents(
                    context,
                    intent
                ) && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
            ) {
                cachedBrowserPackage = defaultViewHandlerPackageName
            } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                cachedBrowserPackage = "com.android.chrome"
            } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                cachedBrowserPackage = "com.chrome.beta"
            } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                cachedBrowserPackage = "com.chrome.dev"
            } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                cachedBrowserPackage = "com.google.android.apps.chrome"
            }
            return cachedBrowserPackage
        }


        /**
         * Returns true if any activity that handles the intent declares a filter with at least one
         * data authority and one data path, such as an app registered for one site. A runtime
         * exception from the package manager is logged and treated as false.
         */
        private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
            try {
                val pm = context.packageManager
                val handlers = pm.queryIntentActivities(
                    intent,
                    PackageManager.GET_RESOLVED_FILTER
                )
                if (handlers == null || handlers.size == 0) {
                    return false
                }
                for (resolveInfo in handlers) {
                    val filter = resolveInfo.filter ?: continue
                    if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                    if (resolveInfo.activityInfo == null) continue
                    return true
                }
            } catch (e: RuntimeException) {
                Log.e(
                    "CustomTabsHelper",
                    "Runtime exception while getting specialized handlers"
                )
            }
            return false
        }


        var hotStartControl = false


        val defaultInstance = Constant()
        val altInstance = Constant()
        val spareInstance = Constant()

        /**
         * Builds the task from the context and the two strings, then waits up to five seconds for
         * a value on its zzd queue. It falls back to zzfne.zza() when the wait times out or is
         * interrupted.
         */
        fun pollWithTimeout(context: Context, f: String, s: String): zzana? {
            val task = zzfne(context, f, s)
            var result: zzana? = null
            try {
                result = task.zzd.poll(5000L, TimeUnit.MILLISECONDS)
            } catch (ie: InterruptedException) {
            }

            if (result == null) {
                result = zzfne.zza()
            }

            return result
        }


    }

    override fun zza_5(value: Any?) {

        (value as zzbqk).zzb()
    }

    override fun zza_3(): Any? {
        return zzpc.zza.zza().zzj()
    }

    override fun zza(jsonObject: JSONObject): Any? {
        return zzcbf(jsonObject)
    }

}
