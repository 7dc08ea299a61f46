/*
 * Loads a native ad and renders it into a tool screen's adView container. loadAd builds an
 * AdLoader whose native-ad handler stores the ad in mAd and passes it to call, while its listener
 * handles clicks, failover through adList and release of the load guard. showAd inflates the
 * BigAdBinding layout, binds the ad's assets into it, swaps it into the container and counts a
 * show only when the container becomes visible. Show and click totals live in SpHelper storage and
 * are capped by isCanShowOtherAd at 40 and 8.
 */
package com.calbeto.wifisurfing.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.calbeto.wifisurfing.databinding.ActivityToolBinding
import com.calbeto.wifisurfing.databinding.BigAdBinding
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object OtherAdUtil {

    var AD_ID = "YOUR_OTHER_AD_UNIT_ID"
    var mPos = 0
    var mAd: NativeAd? = null
    /**
     * Set while an AdLoader request is pending; released in onAdLoaded or in either failure
     * branch.
     */
    private var isLoadControl = false
    val adList = mutableListOf<String>()
    var mShowAd = false

    fun isCanShowOtherAd(): Boolean {
        val showNum =
            if (SpHelper.find("otherAdShowNum")) SpHelper.getSp().getInt("otherAdShowNum", 0) else 0
        val clickNum =
            if (SpHelper.find("otherAdClickNum")) SpHelper.getSp().getInt("otherAdClickNum", 0) else 0
        return (showNum < 40 && clickNum < 8)
    }


    @SuppressLint("MissingPermission")
    fun loadAd(mContext: Context, clickCallback: () -> Unit, call: (Any) -> Unit) {
        if (AD_ID == "") {
            return
        }
        if (isLoadControl) {
            return
        }
        isLoadControl = true
        Log.i("ad-->", "other:>> load")
        val builder = AdLoader.Builder(mContext, AD_ID)
        // Runs for each native ad delivered; the stored expiry is set to now plus 50 minutes
        // (3,000,000 ms) before the ad is handed to call.
        builder.forNativeAd { ad: NativeAd ->
            mAd = ad
            Log.i("ad-->", "other:>> success")
            SpHelper.put("otherAdInvalidTime", (System.currentTimeMillis() + 50 * 60 * 1000L).toString())
            call.invoke(ad)
        }

        val adOptions = NativeAdOptions.Builder()
            .build()

        builder.withNativeAdOptions(adOptions)

        builder.withAdListener(object : AdListener() {
            override fun onAdClicked() {
                if (AdLimitUtil.isShowAd() && isCanShowOtherAd()) {
                    AdLimitUtil.addAllClickAdNum()
                    var clickNum =
                        if (SpHelper.find("otherAdClickNum")) SpHelper.getSp().getInt("otherAdClickNum", 0) else 0
                    SpHelper.put("otherAdClickNum", ++clickNum)
                    Log.i(
                        "ad-->",
                        "other >> click ${if (SpHelper.find("otherAdClickNum")) SpHelper.getSp()
                            .getInt("otherAdClickNum", 0) else 0}"
                    )
                }
                Log.i("ad-->", "other:>> click")
                // A click drops the cached ad whether or not it was counted, and clickCallback
                // runs afterwards.
                mAd = null
                clickCallback.invoke()
            }

            override fun onAdFailedToLoad(e: LoadAdError) {
                // With two ids in adList, a failure on the first retries with the second; a
                // failure on the second resets to the first id and reports the failure through
                // call.
                if (adList.size > 1 && mPos < adList.size - 1) {
                    mPos++
                    AD_ID = adList[mPos]
                    isLoadControl = false
                    Log.i("ad-->", "other:>> error one")
                    loadAd(mContext, clickCallback, call)
                } else {
                    isLoadControl = false
                    Log.i("ad-->", "other:>> error two")
                    mPos = 0
                    AD_ID = adList.firstOrNull() ?: AD_ID
                    call.invoke("")
                }
            }

            override fun onAdLoaded() {
                isLoadControl = false
            }
        })
        val adLoader = builder.build()

        adLoader.loadAd(AdRequest.Builder().build())


    }

    fun showAd(ad: NativeAd, mActivity: Activity, binding: ActivityToolBinding) {
        val mBinding =
            BigAdBinding.inflate(mActivity.layoutInflater)
        val mNativeAdView = mBinding.nativeAdView
        // Asset views are registered on the NativeAdView before setNativeAd so the ad can attach
        // to them.
        mNativeAdView.setMediaView(mBinding.adMedia)
        mNativeAdView.setHeadlineView(mBinding.adHeadline)
        mNativeAdView.setCallToActionView(mBinding.adCallToAction)
        mNativeAdView.setIconView(mBinding.adAppIcon)
        mNativeAdView.setBodyView(mBinding.adBody)
        mNativeAdView.setNativeAd(ad)

        mBinding.adHeadline.text = ad.headline

        ad.mediaContent?.let {
            mBinding.adMedia.mediaContent = it
        }

        // A missing body or call-to-action hides its view with INVISIBLE, keeping its layout
        // space, while a missing icon uses GONE and frees its space.
        if (ad.body == null) {
            mBinding.adBody.visibility = View.INVISIBLE
        } else {
            mBinding.adBody.visibility = View.VISIBLE
            mBinding.adBody.text = ad.body
        }

        if (ad.callToAction == null) {
            mBinding.adCallToAction.visibility = View.INVISIBLE
        } else {
            mBinding.adCallToAction.visibility = View.VISIBLE
            mBinding.adCallToAction.text = ad.callToAction
        }

        if (ad.icon == null) {
            mBinding.adAppIcon.visibility = View.GONE
        } else {
            mBinding.adAppIcon.setImageDrawable(ad.icon?.drawable)
            mBinding.adAppIcon.visibility = View.VISIBLE
        }
        // The container holds only the newest ad view; earlier ones are removed first.
        binding.adView.removeAllViews()
        binding.adView.addView(mBinding.root)
        SpHelper.put("otherAdInvalidTime","")
        // Counting happens only when the container was hidden, so replacing an ad in an already
        // visible container adds no show and keeps mAd.
        if (binding.adView.visibility != View.VISIBLE) {
            binding.adView.visibility = View.VISIBLE
            if (AdLimitUtil.isShowAd() && isCanShowOtherAd()) {
                Log.i("ad-->", "other:>> show")
                AdLimitUtil.addAllShowAdNum()
                var showNum =
                    if (SpHelper.getSp()
                            .contains("otherAdShowNum")
                    ) SpHelper.getSp().getInt("otherAdShowNum", 0) else 0
                SpHelper.put("otherAdShowNum", ++showNum)
                Log.i(
                    "ad-->",
                    "other >> show ${if (SpHelper.getSp().contains("otherAdShowNum")) SpHelper.getSp()
                        .getInt("otherAdShowNum", 0) else 0}"
                )
            }

            mAd = null
        }
    }
}
