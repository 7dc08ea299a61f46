/*
 * Loads one native ad at a time for the VPN screen and renders it into that screen's ad container,
 * keeping per-slot show and click counts through SpHelper. loadAd requests an ad for AD_ID, moves
 * to the next id in adList on each failure, stores the loaded ad in mAd and passes it to the
 * caller's callback, or passes an empty string once every id has failed. showAd then binds a given
 * ad into FragmentVpnBinding. All state lives in this singleton, so every caller shares one
 * in-flight load and one fallback position.
 */
package com.calbeto.wifisurfing.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.calbeto.wifisurfing.databinding.FragmentVpnBinding
import com.calbeto.wifisurfing.databinding.SmallAdBinding
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object VpnAdUtil {
    /**
     * Set by each successful load and reset to null when the ad is clicked.
     */
    var mAd: NativeAd? = null

    var mShowAd = false

    /**
     * Id used by the next request; failure handling overwrites it with entries of adList, and an
     * empty value makes loadAd return without loading.
     */
    var AD_ID = "YOUR_VPN_AD_UNIT_ID"

    /**
     * True while fewer than 10 shows and fewer than 3 clicks are stored; missing keys count as 0.
     * For example, 9 shows and 2 clicks gives true, while a tenth show or third click gives false.
     */
    fun isCanShowVpnAd() : Boolean {
        val adVpnShow = if (SpHelper.find("vpnAdShowNum")) SpHelper.sp.getInt("vpnAdShowNum", 0) else 0
        val adVpnClick = if (SpHelper.find("vpnAdClickNum")) SpHelper.sp.getInt("vpnAdClickNum", 0) else 0
        return !(adVpnShow >= 10 || adVpnClick >= 3)
    }

    var adList = mutableListOf<String>()
    /**
     * Position in adList of the id currently held in AD_ID during fallback.
     */
    var mPos = 0
    /**
     * True while a request is in flight, so overlapping loadAd calls return early; cleared on load
     * and on failure.
     */
    var isLoadControl = false

    @SuppressLint("MissingPermission")
    fun loadAd(
        mContext: Context,
        clickCallback: () -> Unit,
        call: (ad: Any) -> Unit
    ) {

        if (AD_ID == "") {
            return
        }

        if (isLoadControl) return

        isLoadControl = true

        Log.i("ad-->", "vpn:>> load")

        val builder =
            AdLoader.Builder(mContext, AD_ID).forNativeAd { ad ->
                this.mAd = ad

                Log.i("ad-->", "vpn:>> success")

                // Stores an expiry time 3,000,000 ms (50 minutes) after the load; showAd clears it
                // once the ad is displayed.
                SpHelper.put("vpnAdInvalidTime", (System.currentTimeMillis() + 3000000).toString())

                call(ad)

            }

        val adOptions = NativeAdOptions.Builder().build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Fall back to the next ad unit id in the list, if any
                if (adList.size > 1 && mPos < adList.size - 1) {
                    // With three ids and mPos 0, successive failures move to 1 and then 2; at 2
                    // the condition fails and the else branch runs.
                    mPos++
                    AD_ID = adList[mPos]
                    // Must be cleared before the recursive call, or the guard at the top of loadAd
                    // would stop the retry.
                    isLoadControl = false
                    Log.i("ad-->", "vpn:>> error one")
                    loadAd(mContext, clickCallback, call)
                } else {
                    isLoadControl = false
                    Log.i("ad-->", "vpn:>> error two")
                    mPos = 0
                    // Rewinds to the first id for the next load; with an empty adList, AD_ID keeps
                    // its current value.
                    AD_ID = adList.firstOrNull() ?: AD_ID
                    // An empty string takes the place of a NativeAd to tell the caller that no ad
                    // is available.
                    call("")
                }
            }

            override fun onAdLoaded() {
                isLoadControl = false
            }

            override fun onAdClicked() {
                // A click is counted only while both the global and the per-slot limits allow it;
                // mAd is cleared and the callback runs either way.
                if (AdLimitUtil.isShowAd() && isCanShowVpnAd()) {
                    AdLimitUtil.addAllClickAdNum()
                    if (SpHelper.find("vpnAdClickNum")) {
                        var adVpnClick = SpHelper.sp.getInt("vpnAdClickNum", 0)
                        adVpnClick++
                        SpHelper.put("vpnAdClickNum", adVpnClick)
                    } else {
                        SpHelper.put("vpnAdClickNum", 1)
                    }
                    Log.i("ad-->", "vpn >> click ${if (SpHelper.find("vpnAdClickNum")) SpHelper.sp.getInt("vpnAdClickNum", 0) else 0}")
                }
                Log.i("ad-->", "vpn:>> click")
                mAd = null
                clickCallback()
            }
        }).build()

        val adRequest = AdRequest.Builder().build()

        adLoader.loadAd(adRequest)

    }

    fun showAd(ad: NativeAd, activity: Activity, binding: FragmentVpnBinding) {
        // Inflate a layout and add it to the parent ViewGroup.
        val mBind = SmallAdBinding.inflate(activity.layoutInflater)

        val adView = mBind.nativeAdView

        // The asset views are registered on the NativeAdView before setNativeAd so they are tied
        // to this ad's assets.
        adView.mediaView = mBind.adMedia
        adView.headlineView = mBind.adHeadline
        adView.callToActionView = mBind.adCallToAction
        adView.iconView = mBind.adAppIcon
        adView.bodyView = mBind.adBody

        adView.setNativeAd(ad)


        mBind.adHeadline.text = ad.headline
        ad.mediaContent?.let { mBind.adMedia.setMediaContent(it) }

        if (ad.body == null) {
            // A missing body or call-to-action becomes INVISIBLE and keeps its space in the
            // layout, while a missing icon becomes GONE and collapses.
            mBind.adBody.visibility = View.INVISIBLE
        } else {
            mBind.adBody.visibility = View.VISIBLE
            mBind.adBody.text = ad.body
        }

        if (ad.callToAction == null) {
            mBind.adCallToAction.visibility = View.INVISIBLE
        } else {
            mBind.adCallToAction.visibility = View.VISIBLE
            mBind.adCallToAction.text = ad.callToAction
        }

        if (ad.icon == null) {
            mBind.adAppIcon.visibility = View.GONE
        } else {
            mBind.adAppIcon.setImageDrawable(ad.icon?.drawable)
            mBind.adAppIcon.visibility = View.VISIBLE
        }

        binding.adView.removeAllViews() // Remove any existing ads

        binding.adView.addView(mBind.root) // Add the new ad view

        SpHelper.put("vpnAdInvalidTime","")

        // A show is counted only when this call makes the container visible, so replacing an ad in
        // a container that is already visible adds no show.
        if (binding.adView.visibility != View.VISIBLE) {
            binding.adView.visibility = View.VISIBLE
            if (AdLimitUtil.isShowAd() && isCanShowVpnAd()) {
                Log.i("ad-->", "vpn:>> show")
                AdLimitUtil.addAllShowAdNum()
                if (SpHelper.sp.contains("vpnAdShowNum")) {
                    var adVpnShow = SpHelper.sp.getInt("vpnAdShowNum", 0)
                    adVpnShow++
                    SpHelper.put("vpnAdShowNum", adVpnShow)
                } else {
                    SpHelper.put("vpnAdShowNum", 1)
                }
                Log.i("ad-->", "vpn >> show ${if (SpHelper.sp.contains("vpnAdShowNum")) SpHelper.sp.getInt("vpnAdShowNum", 0) else 0}")
            }

        }

    }

}
