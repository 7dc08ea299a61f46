/*
 * Keeps running totals of ad shows and ad clicks in shared preferences under allAdShowNum and
 * allAdClickNum, and uses them to set each ad helper's mShowAd flag. The two add methods bump a
 * counter by reading the stored value and writing it back through SpHelper. isShowAd compares both
 * totals with fixed limits. checkIsShowAd applies that result: it turns every helper on, then
 * turns off any helper whose own check refuses.
 */
package com.calbeto.wifisurfing.util

import android.util.Log
import com.calbeto.wifisurfing.ad.BeginAdUtil
import com.calbeto.wifisurfing.ad.FunctionAdUtil
import com.calbeto.wifisurfing.ad.LinkAdUtil
import com.calbeto.wifisurfing.ad.OtherAdUtil
import com.calbeto.wifisurfing.ad.VpnAdUtil
import com.calbeto.wifisurfing.ad.VpnResultAdUtil
import com.calbeto.wifisurfing.ad.WifiAdUtil

/**
 * 广告限制
 */
object AdLimitUtil {

    /**
     * 所有广告点击次数统计递增
     */
    @JvmStatic
    fun addAllClickAdNum() {
        // A missing key starts the count at 1; otherwise the stored value plus one is written, so
        // 4 becomes 5.
        SpHelper.put("allAdClickNum", if (SpHelper.find("allAdClickNum")) {
            (SpHelper.sp.getInt("allAdClickNum", 0) + 1)
        } else {
            1
        })
        // Re-reads the key just written so the log shows the new total, which apply has already
        // put in memory.
        Log.i("ad-->>", "all click " + if (SpHelper.find("allAdClickNum")) {
            SpHelper.sp.getInt("allAdClickNum", 0)
        } else {
            0
        })
    }

    /**
     * 所有广告展示次数递增
     */
    @JvmStatic
    fun addAllShowAdNum() {
        SpHelper.put("allAdShowNum", if (SpHelper.find("allAdShowNum")) {
            (SpHelper.sp.getInt("allAdShowNum", 0) + 1)
        } else {
            1
        })
        Log.i("ad-->>", "all show " + if (SpHelper.find("allAdShowNum")) {
            SpHelper.sp.getInt("allAdShowNum", 0)
        } else {
            0
        })
    }

    /**
     * 判断是否可以显示广告
     */
    @JvmStatic
    fun isShowAd(): Boolean {
        // Missing keys count as zero, so a fresh install passes both limits.
        val allAdShowNum = if (SpHelper.find("allAdShowNum")) {
            SpHelper.sp.getInt("allAdShowNum", 0)
        } else 0
        val allAdClickNum = if (SpHelper.find("allAdClickNum")) {
            SpHelper.sp.getInt("allAdClickNum", 0)
        } else 0
        // Both limits must hold: 79 shows with 14 clicks returns true, while reaching 80 shows or
        // 15 clicks returns false.
        return ((allAdShowNum < 80) && (allAdClickNum < 15))
    }

    @JvmStatic
    fun checkIsShowAd() {
        // Setting every flag true first lets a helper that was blocked on an earlier call come
        // back once its own check passes again.
        if (isShowAd()) {
            BeginAdUtil.mShowAd = true
            VpnResultAdUtil.mShowAd = true
            LinkAdUtil.mShowAd = true
            WifiAdUtil.mShowAd = true
            VpnAdUtil.mShowAd = true
            FunctionAdUtil.mShowAd = true
            OtherAdUtil.mShowAd = true
            if (!BeginAdUtil.isCanShowAd()) {
                BeginAdUtil.mShowAd = false
                Log.i("ad-->", "control:begin limit")
            }
            if (!VpnResultAdUtil.isCanShowVpnResultAd()) {
                VpnResultAdUtil.mShowAd = false
                Log.i("ad-->", "control:vpnResult limit")
            }
            if (!LinkAdUtil.isCanShowLinkAd()) {
                LinkAdUtil.mShowAd = false
                Log.i("ad-->", "control:link limit")
            }
            if (!WifiAdUtil.isCanShowWifiAd()) {
                WifiAdUtil.mShowAd = false
                Log.i("ad-->", "control:wifi limit")
            }
            if (!VpnAdUtil.isCanShowVpnAd()) {
                VpnAdUtil.mShowAd = false
                Log.i("ad-->", "control:vpn limit")
            }
            if (!FunctionAdUtil.isCanShowFunctionAd()) {
                FunctionAdUtil.mShowAd = false
                Log.i("ad-->", "control:function limit")
            }
            if (!OtherAdUtil.isCanShowOtherAd()) {
                OtherAdUtil.mShowAd = false
                Log.i("ad-->", "control:other limit")
            }
        } else {
            // Past the global limit, all seven flags go false without asking the per-helper
            // checks.
            Log.i("ad-->", "control:all limit")
            BeginAdUtil.mShowAd = false
            VpnResultAdUtil.mShowAd = false
            LinkAdUtil.mShowAd = false
            WifiAdUtil.mShowAd = false
            VpnAdUtil.mShowAd = false
            FunctionAdUtil.mShowAd = false
            OtherAdUtil.mShowAd = false
        }
    }
}
