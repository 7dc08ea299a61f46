/*
 * Loads and shows one full-screen interstitial ad at a time, keeping the loaded ad and the current
 * ad unit id in shared singleton state. loadAd fetches an ad and, on failure, steps through adList
 * to the next unit id before giving up. showAd attaches a content callback and displays the cached
 * ad, and that callback starts the next preload once the ad is shown. Show and click totals are
 * kept in SpHelper storage and capped through isCanShowFunctionAd. loadAd must have filled mAd
 * before showAd can display anything.
 */
package com.calbeto.wifisurfing.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object FunctionAdUtil {

    var AD_ID = "YOUR_FUNCTION_AD_UNIT_ID"
    /**
     * Index into adList of the unit id currently in AD_ID; it goes back to 0 once the last id has
     * failed.
     */
    var mPos = 0
    var mAd: InterstitialAd? = null
    /**
     * Set while a request is in flight so repeated loadAd calls do not start parallel loads; every
     * callback path clears it.
     */
    private var isLoadControl = false
    val adList = mutableListOf<String>()
    var mShowAd = false

    /**
     * Stored counts default to 0 when the key is absent; with 39 shows and 7 clicks this still
     * returns true, and one more show makes it false.
     */
    fun isCanShowFunctionAd(): Boolean {
        val showNum = if (SpHelper.find("functionAdShowNum")) SpHelper.getSp().getInt("functionAdShowNum", 0) else 0
        val clickNum =
            if (SpHelper.find("functionAdClickNum")) SpHelper.getSp().getInt("functionAdClickNum", 0) else 0
        return (showNum < 40 && clickNum < 8)
    }


    fun loadAd(mContext: Context) {
        if (AD_ID == "") {
            return
        }
        if (isLoadControl) {
            return
        }
        isLoadControl = true
        Log.i("ad-->", "function:>> load")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(mContext, AD_ID, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(e: LoadAdError) {
                // Failover example with three ids: a failure at mPos 0 or 1 moves to the next id
                // and retries at once; a failure at mPos 2 lands in the else branch, which resets
                // to the first id and waits for the next loadAd call.
                if (adList.size > 1 && mPos < adList.size - 1) {
                    mPos++
                    AD_ID = adList[mPos]
                    isLoadControl = false
                    Log.i("ad-->", "function:>> fail one")
                    loadAd(mContext)
                } else {
                    mAd = null
                    isLoadControl = false
                    Log.i("ad-->", "function:>> fail two")
                    mPos = 0
                    AD_ID = adList.firstOrNull() ?: AD_ID
                }
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                mAd = ad
                isLoadControl = false
                // Stores an expiry 50 minutes ahead: 50 * 60 * 1000 = 3,000,000 ms added to the
                // current time, written as a string.
                SpHelper.put("functionAdInvalidTime", (System.currentTimeMillis() + 50 * 60 * 1000L).toString())
                Log.i("ad-->", "function:>> success")
            }
        })
    }

    fun showAd(mActivity: Activity, showCallBack: () -> Unit) {

        mAd?.fullScreenContentCallback = (object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.i("ad-->", "function:>> click")
                if (AdLimitUtil.isShowAd() && isCanShowFunctionAd()) {
                    AdLimitUtil.addAllClickAdNum()
                    var clickNum =
                        if (SpHelper.find("functionAdClickNum")) SpHelper.getSp().getInt("functionAdClickNum", 0) else 0
                    SpHelper.put("functionAdClickNum", ++clickNum)
                    Log.i(
                        "ad-->",
                        "function >> click ${if (SpHelper.find("functionAdClickNum")) SpHelper.getSp()
                            .getInt("functionAdClickNum", 0) else 0}"
                    )
                }
            }

            override fun onAdImpression() {
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                showCallBack.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                Log.i("ad-->", "function:>> show")
                // An interstitial can be shown only once, so the reference is dropped and a fresh
                // load starts at the end of this callback.
                mAd = null
                SpHelper.put("functionAdInvalidTime", "")
                if (AdLimitUtil.isShowAd() && isCanShowFunctionAd()) {
                    AdLimitUtil.addAllShowAdNum()
                    var showNum =
                        if (SpHelper.find("functionAdShowNum")) SpHelper.getSp().getInt("functionAdShowNum", 0) else 0
                    SpHelper.put("functionAdShowNum", ++showNum)
                    Log.i(
                        "ad-->",
                        "function >> show ${if (SpHelper.find("functionAdShowNum")) SpHelper.getSp()
                            .getInt("functionAdShowNum", 0) else 0}"
                    )
                }

                loadAd(mActivity)
            }

            override fun onAdDismissedFullScreenContent() {
                showCallBack.invoke()
            }
        })
        if (mAd != null) {
            mAd?.show(mActivity)
        } else {
            Log.i("ad-->", "The interstitial ad wasn't ready yet.")
        }
    }
}
