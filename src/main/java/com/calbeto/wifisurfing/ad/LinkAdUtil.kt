/*
 * Keeps the link interstitial: it loads one ad into mAd, falling through the unit ids in adList on
 * failure, and shows it with a LinkAdShowListener that records the show and preloads the next ad.
 * Its caps are lower than those of the other ad types: 20 shows and 4 clicks.
 */
package com.calbeto.wifisurfing.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object LinkAdUtil {
    var AD_ID =  "YOUR_LINK_AD_UNIT_ID"
    var mPos = 0
    var mAd: InterstitialAd? = null
    /**
     * Guards against overlapping loads; cleared on success and on both failure branches.
     */
    private var isLoadControl = false
    val adList = mutableListOf<String>()
    var mShowAd = false

    /**
     * Both counters default to 0 when unset; 19 shows and 3 clicks still allow counting.
     */
    fun isCanShowLinkAd(): Boolean {
        val showNum = if (SpHelper.find("linkAdShowNum")) SpHelper.getSp().getInt("linkAdShowNum", 0) else 0
        val clickNum = if (SpHelper.find("linkAdClickNum")) SpHelper.getSp().getInt("linkAdClickNum", 0) else 0
        return (showNum < 20 && clickNum < 4)
    }


    fun loadAd(mContext: Context) {
        if (AD_ID == "") {
            return
        }
        // A second call while a load is pending returns at once without a callback of its own.
        if (isLoadControl) {
            return
        }
        isLoadControl = true
        Log.i("ad-->", "link:>> load")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(mContext, AD_ID, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(e: LoadAdError) {
                // Failover needs at least two ids; with an empty list AD_ID stays as it is and
                // mPos goes back to 0.
                if (adList.size > 1 && mPos < adList.size - 1) {
                    mPos++
                    AD_ID = adList[mPos]
                    isLoadControl = false
                    Log.i("ad-->", "link:>> fail one")
                    loadAd(mContext)
                } else {
                    mAd = null
                    isLoadControl = false
                    Log.i("ad-->", "link:>> fail two")
                    mPos = 0
                    AD_ID = adList.firstOrNull() ?: AD_ID
                }
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                mAd = ad
                isLoadControl = false
                // The expiry is now plus 50 minutes (3,000,000 ms).
                SpHelper.put("linkAdInvalidTime", (System.currentTimeMillis() + 50 * 60 * 1000L).toString())
                Log.i("ad-->", "link:>> success")
            }
        })
    }

    fun showAd(mActivity: Activity, showCallBack: () -> Unit) {
        // LinkAdShowListener counts the show and click and runs showCallBack on dismiss or failure.
        mAd?.fullScreenContentCallback = LinkAdShowListener(showCallBack, mActivity)
        if (mAd != null) {
            mAd?.show(mActivity)
        } else {
            Log.i("ad-->", "The interstitial ad wasn't ready yet.")
        }
    }
}
