/*
 * Loads one native ad at a time for the result screen and renders it, in the large layout, into
 * that screen's ad container. loadAd requests an ad for AD_ID and, on each failure, retries with
 * the next id in adList. A loaded ad is kept in mAd and handed to the caller's callback, or an
 * empty string is passed once the list is exhausted. showAd binds a given ad into
 * ActivityResultBinding and counts the show. Per-slot show and click counts stored through
 * SpHelper feed isCanShowVpnResultAd, and all load state is shared through this singleton.
 */
package com.calbeto.wifisurfing.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.calbeto.wifisurfing.databinding.ActivityResultBinding
import com.calbeto.wifisurfing.databinding.BigAdBinding
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object VpnResultAdUtil {
    /**
     * Set by each successful load; cleared on click, and by showAd when it first makes the
     * container visible.
     */
    var mAd: NativeAd? = null

    var mShowAd = false

    /**
     * Id for the next request; rewritten from adList during fallback, and an empty value makes
     * loadAd do nothing.
     */
    var AD_ID = "YOUR_VPN_RESULT_AD_UNIT_ID"

    /**
     * True while fewer than 20 shows and fewer than 3 clicks are stored, with missing keys read as
     * 0. For example, 19 shows and 0 clicks gives true, while 20 shows gives false.
     */
    fun isCanShowVpnResultAd() : Boolean {
        val adVpnResultShow = if (SpHelper.find("vpnResultAdShowNum")) SpHelper.sp.getInt("vpnResultAdShowNum", 0) else 0
        val adVpnResultClick = if (SpHelper.find("vpnResultAdClickNum")) SpHelper.sp.getInt("vpnResultAdClickNum", 0) else 0
        return !(adVpnResultShow >= 20 || adVpnResultClick >= 3)
    }

    var adList = mutableListOf<String>()
    /**
     * Position in adList of the id now held in AD_ID.
     */
    var mPos = 0
    /**
     * Guards against a second request while one is pending; reset in onAdLoaded and in both
     * failure branches.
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

        Log.i("ad-->", "vpnResult:>> load")

        val builder =
            AdLoader.Builder(mContext, AD_ID).forNativeAd { ad ->
                this.mAd = ad

                Log.i("ad-->", "vpnResult:>> success")

                // Expiry time 3,000,000 ms (50 minutes) ahead, stored as a string; showAd blanks
                // it after displaying the ad.
                SpHelper.put("vpnResultAdInvalidTime", (System.currentTimeMillis() + 3000000).toString())

                call(ad)

            }

        val adOptions = NativeAdOptions.Builder().build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Fall back to the next ad unit id in the list, if any
                if (adList.size > 1 && mPos < adList.size - 1) {
                    // With adList of size 2 and mPos 0, one failure retries with index 1; a second
                    // failure goes to the else branch.
                    mPos++
                    AD_ID = adList[mPos]
                    // Cleared before recursing so the in-flight guard at the top of loadAd lets
                    // the retry through.
                    isLoadControl = false
                    Log.i("ad-->", "vpnResult:>> error one")
                    loadAd(mContext, clickCallback, call)
                } else {
                    isLoadControl = false
                    Log.i("ad-->", "vpnResult:>> error two")
                    mPos = 0
                    // Next load starts again from the first id; if adList is empty, AD_ID is left
                    // as it is.
                    AD_ID = adList.firstOrNull() ?: AD_ID
                    // The caller receives "" in place of a NativeAd when no id produced an ad.
                    call("")
                }
            }

            override fun onAdLoaded() {
                isLoadControl = false
            }

            override fun onAdClicked() {
                // Increments the global and per-slot click counts only while both limits permit;
                // the log, the clearing of mAd and the callback happen regardless.
                if (AdLimitUtil.isShowAd() && isCanShowVpnResultAd()) {
                    var adVpnResultClick = 0
                    AdLimitUtil.addAllClickAdNum()
                    if (SpHelper.find("vpnResultAdClickNum")) {
                        adVpnResultClick = SpHelper.sp.getInt("vpnResultAdClickNum", 0)
                        adVpnResultClick++
                        SpHelper.put("vpnResultAdClickNum", adVpnResultClick)
                    } else {
                        SpHelper.put("vpnResultAdClickNum", 1)
                    }
                    Log.i("ad-->", "vpnResult >> click ${if (SpHelper.find("vpnResultAdClickNum")) SpHelper.sp.getInt("vpnResultAdClickNum", 0) else 0}")
                }
                Log.i("ad-->", "vpnResult:>> click")
                mAd = null
                clickCallback()
            }
        }).build()

        val adRequest = AdRequest.Builder().build()

        adLoader.loadAd(adRequest)

    }

    fun showAd(ad: NativeAd, mActivity: Activity, binding: ActivityResultBinding) {

        // Inflate a layout and add it to the parent ViewGroup.
        val mBind = BigAdBinding.inflate(mActivity.layoutInflater)

        val adView = mBind.nativeAdView

        // Views are assigned to their asset roles before setNativeAd, so the ad view links them to
        // this ad's assets.
        adView.mediaView = mBind.adMedia
        adView.headlineView = mBind.adHeadline
        adView.callToActionView = mBind.adCallToAction
        adView.iconView = mBind.adAppIcon
        adView.bodyView = mBind.adBody

        adView.setNativeAd(ad)


        mBind.adHeadline.text = ad.headline
        ad.mediaContent?.let { mBind.adMedia.setMediaContent(it) }

        if (ad.body == null) {
            // A missing body or call-to-action is made INVISIBLE and keeps its layout space,
            // whereas a missing icon is GONE.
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

        SpHelper.put("vpnResultAdInvalidTime","")

        // Counting happens only on the transition from hidden to visible, so swapping ads in an
        // already visible container records no extra show.
        if (binding.adView.visibility != View.VISIBLE) {
            binding.adView.visibility = View.VISIBLE
            if (AdLimitUtil.isShowAd() && isCanShowVpnResultAd()) {
                Log.i("ad-->", "vpnResult:>> show")
                AdLimitUtil.addAllShowAdNum()
                var adVpnResultShow = 0
                if (SpHelper.sp.contains("vpnResultAdShowNum")) {
                    adVpnResultShow = SpHelper.sp.getInt("vpnResultAdShowNum", 0)
                    adVpnResultShow++
                    SpHelper.put("vpnResultAdShowNum", adVpnResultShow)
                } else {
                    SpHelper.put("vpnResultAdShowNum", 1)
                }
                Log.i("ad-->", "vpnResult >> show ${if (SpHelper.sp.contains("vpnResultAdShowNum")) SpHelper.sp.getInt("vpnResultAdShowNum", 0) else 0}")
            }

            // mAd is cleared only in this branch, so an ad shown into an already visible container
            // stays in mAd.
            mAd = null
        }

    }

}
