/*
 * Loads one native ad through the Google Mobile Ads AdLoader, tries the ids in adList in turn when
 * a load fails, and inflates a loaded ad into the home fragment's ad container. The singleton
 * holds shared state: AD_ID and mPos track which id is being tried, isLoadControl blocks
 * overlapping loads, and mAd keeps the last loaded ad until a click clears it. Show and click
 * totals are stored through SpHelper and grow only while AdLimitUtil.isShowAd() and
 * isCanShowWifiAd() both pass. Callers run loadAd and pass the ad handed to call into showAd.
 */
package com.calbeto.wifisurfing.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.calbeto.wifisurfing.databinding.FragmentHomeBinding
import com.calbeto.wifisurfing.databinding.SmallAdBinding
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object WifiAdUtil {

    /**
     * Preference keys for the stored show total, the stored click total, and a time value written
     * on each load and cleared on show.
     */
    private const val WIFI_AD_SHOW = "wifiAdShowNum"
    private const val WIFI_AD_CLICK = "wifiAdClickNum"
    private const val WIFI_AD_INVALID_TIME = "wifiAdInvalidTime"

    var AD_ID = "ca-app-pub-0000000000000000/0000000000"

    var adList = arrayListOf<String>()

    var mPos = 0

    var mAd: NativeAd? = null
    /**
     * True while a load is pending; loadAd sets it, and onAdLoaded or onAdFailedToLoad clears it.
     */
    var isLoadControl = false
    var mShowAd = false

    /**
     * A missing key counts as 0, so 9 shows and 2 clicks give true, while 10 shows or 3 clicks
     * give false.
     */
    fun isCanShowWifiAd(): Boolean {
        var showOverallNum = 0
        if (SpHelper.find(WIFI_AD_SHOW)) {
            showOverallNum = SpHelper.sp.getInt(WIFI_AD_SHOW, 0)
        }
        var clickOverallNum = 0
        if (SpHelper.find(WIFI_AD_CLICK)) {
            clickOverallNum = SpHelper.sp.getInt(WIFI_AD_CLICK, 0)
        }
        return if (showOverallNum >= 10 || clickOverallNum >= 3) false else true
    }

    /**
     * Loads a native ad; [call] receives the loaded ad, or an empty string once every id in [adList] failed.
     */
    @SuppressLint("MissingPermission")
    fun loadAd(
        mContext: Context,
        clickCallback: () -> Unit,
        call: (Any) -> Unit,
    ) {

        if (AD_ID == "") return

        // A second call during a pending load returns without loading or invoking call, so only
        // the first request gets a result.
        if (isLoadControl) {
            return
        } else {
            isLoadControl = true
        }

        Log.i("ad-->", "wifi:>> load")
        val adLoader = AdLoader.Builder(mContext, AD_ID)
            .forNativeAd { ad: NativeAd ->
                mAd = ad
                Log.i("ad-->", "wifi:>> success")
                // Stores the current time plus 3,000,000 ms (50 minutes) as a string, which showAd
                // later clears.
                SpHelper.put(WIFI_AD_INVALID_TIME, (System.currentTimeMillis() + 3000000).toString())
                call.invoke(ad)
            }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
            .withAdListener(
                object : AdListener() {
                    @SuppressLint("MissingPermission")
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // With three ids and mPos 0, failures switch to adList[1] and then
                        // adList[2]; the next failure finds mPos == size - 1 and takes the else
                        // branch, as an empty or one-item list does at once.
                        if (adList.size > 1 && mPos < adList.size - 1) {
                            mPos += 1
                            AD_ID = adList[mPos]
                            // Cleared before the retry so the nested loadAd is not stopped by its
                            // own guard.
                            isLoadControl = false
                            Log.i("ad-->", "wifi:>> error one")
                            loadAd(mContext, clickCallback, call)
                        } else {
                            isLoadControl = false
                            Log.i("ad-->", "wifi:>> error two")
                            // mPos and AD_ID go back to the first id, which the next load tries.
                            mPos = 0
                            // An empty adList leaves AD_ID as it was.
                            AD_ID = adList.firstOrNull() ?: AD_ID
                            call.invoke("")
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Releases the guard on success; forNativeAd has already stored the ad and
                        // invoked call.
                        isLoadControl = false
                    }

                    override fun onAdClicked() {
                        // Log data about the click.
                        if (AdLimitUtil.isShowAd() && isCanShowWifiAd()) {
                            AdLimitUtil.addAllClickAdNum()
                            var clickNum = 0
                            if (SpHelper.find(WIFI_AD_CLICK)) {
                                clickNum = SpHelper.sp.getInt(WIFI_AD_CLICK, 0)
                            }
                            clickNum += 1
                            SpHelper.put(WIFI_AD_CLICK, clickNum)
                            Log.i(
                                "ad-->",
                                "wifi >> click ${if (SpHelper.find(WIFI_AD_CLICK)) SpHelper.sp.getInt(WIFI_AD_CLICK, 0) else 0}"
                            )
                        }
                        Log.i("ad-->", "wifi:>> click")
                        // The clicked ad is dropped, and clickCallback runs whether or not the
                        // click was counted.
                        mAd = null
                        clickCallback.invoke()
                    }

                })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }



    fun showAd(
        ad: NativeAd,
        activity: Activity,
        binding: FragmentHomeBinding
    ) {
        // Builds a fresh layout on each call and replaces whatever the container held.
        SmallAdBinding.inflate(activity.layoutInflater).apply {
            // Registers the asset views with the NativeAdView so the SDK ties the ad's assets and
            // clicks to them.
            nativeAdView.mediaView = this.adMedia
            nativeAdView.headlineView = this.adHeadline
            nativeAdView.callToActionView = this.adCallToAction
            nativeAdView.iconView = this.adAppIcon
            nativeAdView.bodyView = this.adBody

            nativeAdView.setNativeAd(ad)

            adHeadline.text = ad.headline

            ad.mediaContent?.let { adMedia.mediaContent = it }

            if (ad.body == null) {
                // INVISIBLE keeps the body's space in the layout, while a missing icon below uses
                // GONE and collapses.
                adBody.visibility = View.INVISIBLE
            } else {
                adBody.visibility = View.VISIBLE
                adBody.text = ad.body
            }

            if (ad.callToAction == null) {
                adCallToAction.visibility = View.INVISIBLE
            } else {
                adCallToAction.visibility = View.VISIBLE
                adCallToAction.text = ad.callToAction
            }

            if (ad.icon == null) {
                adAppIcon.visibility = View.GONE
            } else {
                adAppIcon.setImageDrawable(
                    ad.icon?.drawable
                )
                adAppIcon.visibility = View.VISIBLE
            }
            binding.adView.removeAllViews()
            binding.adView.addView(this.root)

            SpHelper.put(WIFI_AD_INVALID_TIME, "")

            // A show is counted only when the container goes from hidden to visible, so calling
            // showAd again while it is visible swaps the ad without adding to the show total.
            if (binding.adView.visibility != View.VISIBLE) {
                binding.adView.visibility = View.VISIBLE
                if (AdLimitUtil.isShowAd() && isCanShowWifiAd()) {
                    Log.i("ad-->", "wifi:>> show")
                    AdLimitUtil.addAllShowAdNum()
                    var showNum = 0
                    if (SpHelper.sp.contains(WIFI_AD_SHOW)) {
                        showNum = SpHelper.sp.getInt(WIFI_AD_SHOW, 0)
                    }
                    showNum += 1
                    SpHelper.put(WIFI_AD_SHOW, showNum)
                    Log.i(
                        "ad-->",
                        "wifi >> show ${if (SpHelper.sp.contains(WIFI_AD_SHOW)) SpHelper.sp.getInt(WIFI_AD_SHOW, 0) else 0}"
                    )
                }
            }
        }
    }


}
