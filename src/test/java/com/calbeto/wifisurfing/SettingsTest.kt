/*
 * Opens the settings tab on a device whose package manager has a browser activity for https links
 * and, in one case, a store activity for market links. checkActivities(true) makes starting an
 * intent that no activity resolves fail instead of being queued. The tests click the version row's
 * neighbours and read the intent each one queued. The rate action names the store's package when
 * the store is installed and falls back to the web listing with no package when it is not.
 */
package com.calbeto.wifisurfing

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import com.calbeto.wifisurfing.activity.MainActivity
import com.calbeto.wifisurfing.fragment.SetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings tab's version label and its store, terms and privacy links. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        Fresh.process()
        // A new Host per test, so each test installs its apps on a fresh package manager.
        host = Host()
        host.network(ConnectivityManager.TYPE_WIFI)
    }

    /** The settings tab on a device with a browser, with or without the store app; a link no app takes fails. */
    private fun settings(store: Boolean): SetFragment {
        val pm = shadowOf(host.app.packageManager)
        fun install(app: ComponentName, scheme: String) {
            pm.addActivityIfNotPresent(app)
            // Implicit ACTION_VIEW starts resolve only against filters with CATEGORY_DEFAULT, so
            // the filter needs that category beside the scheme.
            pm.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
        }
        install(ComponentName("com.android.chrome", "com.android.chrome.Main"), "https")
        if (store) install(ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"), "market")
        // From here, an intent with no matching activity fails when started.
        shadowOf(host.app).checkActivities(true)
        val main = host.start(Intent(host.app, MainActivity::class.java)) as MainActivity
        main.mBinding.set.performClick()
        // Lets the tab switch attach its fragment before the lookup.
        host.run(100)
        return main.supportFragmentManager.fragments.first { it is SetFragment } as SetFragment
    }

    private fun opened(view: View): Intent {
        view.performClick()
        // The oldest queued start, so each click is read straight after it.
        return shadowOf(host.app).nextStartedActivity
    }

    @Test
    fun settingsShowTheVersionAndOpenTheStoreTermsAndPrivacy() {
        val set = settings(store = true)
        // The label is the version name with a V in front.
        assertEquals("V1.0.0", set.mBinding.version.text.toString())
        val rate = opened(set.mBinding.start)
        // With the store installed, rate asks it for the app's own listing by a market link.
        assertEquals("market://details?id=com.calbeto.wifisurfing", rate.dataString)
        // The package pins the intent to the store app.
        assertEquals("com.android.vending", rate.`package`)
        assertEquals("https://sites.google.com/view/wifisurfing-terms", opened(set.mBinding.monicaA).dataString)
        assertEquals("https://sites.google.com/view/wifisurfing-privacy", opened(set.mBinding.monicaB).dataString)
    }

    @Test
    fun withoutTheStoreAppRateOpensTheWebListing() {
        val rate = opened(settings(store = false).mBinding.start)
        assertEquals("https://play.google.com/store/apps/details?id=com.calbeto.wifisurfing", rate.dataString)
        // With no store, the same action is a plain https view that the browser resolves, with no
        // package set.
        assertNull(rate.`package`)
    }
}
