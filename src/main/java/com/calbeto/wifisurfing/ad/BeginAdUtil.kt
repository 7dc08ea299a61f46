/*
 * Loads and shows one full-screen start interstitial through Google Mobile Ads, moving through a
 * list of ad unit IDs when loads fail. loadAd fills mAd and showAd uses it up, setting a callback
 * that clears mAd once the ad is shown or fails to show, so each loaded ad is shown at most once.
 * Show and click counts are kept in SpHelper preferences, and isCanShowAd and AdLimitUtil are
 * checked before either count goes up. Constant.hotStartControl is set while the ad is on screen
 * and cleared on click or dismissal.
 */
package com.calbeto.wifisurfing.ad

import android.app.Activity
import android.content.Context
import android.util.Log

import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object BeginAdUtil {
    var AD_ID = "ca-app-pub-0000000000000000/0000000000"

    /**
     * The loaded ad waiting to be shown; it is null before a load succeeds and after the ad is
     * shown or fails to show.
     */
    var mAd: InterstitialAd? = null
    var adList = mutableListOf<String>()

    /**
     * Index into adList of the ID in use after a failure; it goes back to 0 once every fallback
     * has failed.
     */
    var mPos = 0
    var mShowAd = false

    /**
     * True while a load request is in flight, so a loadAd call made in the meantime returns
     * without loading or calling loadCall.
     */
    var isLoadControl = false

    fun loadAd(mContext: Context, loadCall: (isSuc: Boolean) -> Unit) {
        if (AD_ID != "" && !isLoadControl) {
            Log.i("ad-->", "begin:>> load")
            isLoadControl = true
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(mContext, AD_ID, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Fallback example: with three IDs, failures move mPos from 0 to 1 to 2,
                    // loading adList[1] and then adList[2]; a failure at mPos 2 ends the chain,
                    // resets to the first ID and reports false once. The guard is lifted before
                    // each recursive call so the retry is not blocked.
                    if (adList.size > 1 && mPos < adList.size - 1) {
                        Log.i("ad-->", "begin:>> fail one")
                        isLoadControl = false
                        AD_ID = adList[++mPos]
                        loadAd(mContext, loadCall)
                    } else {
                        mAd = null
                        isLoadControl = false
                        Log.i("ad-->", "begin:>> fail two")
                        mPos = 0
                        AD_ID = adList.firstOrNull() ?: AD_ID
                        loadCall(false)
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mAd = interstitialAd
                    // Stores an expiry of now plus 50 minutes (3,000,000 ms) as a string, which is
                    // cleared to an empty string when the ad is shown.
                    SpHelper.put("beginAdInvalidTime", (System.currentTimeMillis() + 50L * 60L * 1000L).toString())
                    isLoadControl = false
                    Log.i("ad-->", "begin:>> success")
                    loadCall(true)
                }
            })
        }
    }

    fun showAd(mActivity: Activity, showCallBack: () -> Unit) {
        mAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                Log.i("ad-->", "begin:>> click")
                Constant.hotStartControl = false
                // A click is counted, both in AdLimitUtil and in beginAdClickNum, only while the
                // limits still allow ads.
                if (AdLimitUtil.isShowAd() && isCanShowAd()) {
                    AdLimitUtil.addAllClickAdNum()
                    var clickNum = if (!SpHelper.find("beginAdClickNum")) 0
                    else SpHelper.getSp()?.getInt("beginAdClickNum", 0) ?: 0
                    SpHelper.put("beginAdClickNum", ++clickNum)
                    Log.i(
                        "ad-->",
                        "begin >> click ${if (SpHelper.find("beginAdClickNum")) SpHelper.getSp()
                            ?.getInt("beginAdClickNum", 0) else 0}"
                    )
                }
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.i("ad-->", "begin:>> show")
                mAd = null
                Constant.hotStartControl = true
                SpHelper.put("beginAdInvalidTime", "")

                // The first show with no stored adShowControlTime stamps it with now plus 24 hours
                // (86,400,000 ms); later shows keep the existing value, and both paths count the
                // show.
                val adShowControlTime = if (!SpHelper.find("adShowControlTime")) "" else SpHelper.getSp()
                    ?.getString("adShowControlTime", "") ?: ""
                if (adShowControlTime == "") {
                    SpHelper.put("adShowControlTime", (System.currentTimeMillis() + 3600L * 1000L * 24).toString())
                    handleShow()
                } else handleShow()
            }

            // A failed show drops the ad and still calls showCallBack so the caller can go on,
            // leaving hotStartControl as it was.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                mAd = null
                showCallBack()
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Constant.hotStartControl = false
                showCallBack()
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }

        // With no loaded ad, only a log line is written and showCallBack is not called.
        if (mAd != null) mAd?.show(mActivity)
        else Log.i("ad-->", "The interstitial ad wasn't ready yet.")
    }

    /**
     * Raises the global show count and beginAdShowNum only while isCanShowAd and
     * AdLimitUtil.isShowAd both pass.
     */
    fun handleShow() {
        if (AdLimitUtil.isShowAd() && isCanShowAd()) {
            AdLimitUtil.addAllShowAdNum()
            var showNum = if (!SpHelper.find("beginAdShowNum")) 0
            else SpHelper.getSp()?.getInt("beginAdShowNum", 0) ?: 0
            SpHelper.put("beginAdShowNum", ++showNum)
            Log.i(
                "ad-->",
                "begin >> show ${if (SpHelper.find("beginAdShowNum")) SpHelper.getSp()
                    ?.getInt("beginAdShowNum", 0) else 0}"
            )
        }
    }

    /**
     * A count missing from preferences reads as 0. Example: after two counted clicks clickNum is
     * 2, so this returns false whatever showNum is, and no further shows or clicks are counted.
     */
    fun isCanShowAd(): Boolean {
        val showNum = if (!SpHelper.find("beginAdShowNum")) 0
        else SpHelper.getSp()?.getInt("beginAdShowNum", 0) ?: 0
        val clickNum = if (!SpHelper.find("beginAdClickNum")) 0
        else SpHelper.getSp()?.getInt("beginAdClickNum", 0) ?: 0
        return showNum < 1000 && clickNum < 2
    }
}
