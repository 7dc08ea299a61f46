/*
 * Full-screen callback for link interstitials that counts shows and clicks against the LinkAdUtil
 * caps and hands control back to the caller through showCallBack. On show it drops LinkAdUtil.mAd
 * and starts the next load with mActivity, so each shown ad is followed by a preload.
 */
package com.calbeto.wifisurfing.ad

import android.app.Activity
import android.util.Log
import com.calbeto.wifisurfing.util.AdLimitUtil
import com.calbeto.wifisurfing.util.SpHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class LinkAdShowListener(val showCallBack: () -> Unit, val mActivity: Activity) : FullScreenContentCallback() {
    override fun onAdClicked() {
        Log.i("ad-->", "link:>> click")
        // Counts are only raised while both the global limit and the link caps allow; once
        // linkAdClickNum reaches 4, further clicks are logged but not stored.
        if (AdLimitUtil.isShowAd() && LinkAdUtil.isCanShowLinkAd()) {
            AdLimitUtil.addAllClickAdNum()
            var clickNum =
                if (SpHelper.find("linkAdClickNum")) SpHelper.getSp().getInt("linkAdClickNum", 0) else 0
            SpHelper.put("linkAdClickNum", ++clickNum)
            Log.i(
                "ad-->",
                "link >> click ${if (SpHelper.find("linkAdClickNum")) SpHelper.getSp()
                    .getInt("linkAdClickNum", 0) else 0}"
            )
        }
    }

    override fun onAdImpression() {

    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // showCallBack runs on both failure and dismissal, so the caller continues either way.
        showCallBack.invoke()
    }

    override fun onAdShowedFullScreenContent() {
        Log.i("ad-->", "link:>> show")
        LinkAdUtil.mAd = null
        SpHelper.put("linkAdInvalidTime", "")
        if (AdLimitUtil.isShowAd() && LinkAdUtil.isCanShowLinkAd()) {
            AdLimitUtil.addAllShowAdNum()
            var showNum =
                if (SpHelper.find("linkAdShowNum")) SpHelper.getSp().getInt("linkAdShowNum", 0) else 0
            SpHelper.put("linkAdShowNum", ++showNum)
            Log.i(
                "ad-->",
                "link >> show ${if (SpHelper.find("linkAdShowNum")) SpHelper.getSp()
                    .getInt("linkAdShowNum", 0) else 0}"
            )
        }

        LinkAdUtil.loadAd(mActivity)
    }

    override fun onAdDismissedFullScreenContent() {
        showCallBack.invoke()
    }
}
