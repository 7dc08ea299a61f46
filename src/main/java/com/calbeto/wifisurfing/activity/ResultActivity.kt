/*
 * Shows the outcome of a VPN connect or disconnect, chosen by the "result" Intent extra, logs a
 * matching Firebase Analytics event and manages a native ad slot through VpnResultAdUtil.
 * resultAdCheck loads an ad when none is cached, shows the cached one otherwise, and hides the
 * slot when VpnResultAdUtil.mShowAd is false. UI changes run in launchWhenResumed, so they wait
 * until the activity is resumed. Three LiveDataBus channels drive later changes: resultShowBus
 * shows a cached ad, resultClickBus hides the slot and resultNotShowBus re-runs resultAdCheck.
 */
package com.calbeto.wifisurfing.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.ad.VpnResultAdUtil
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivityResultBinding
import com.calbeto.wifisurfing.extend.betterClick
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class ResultActivity : BaseActivity<ActivityResultBinding>() {

    override fun surfingLayoutId() = R.layout.activity_result

    fun resultAdCheck(){
        if (VpnResultAdUtil.mShowAd){
            if (VpnResultAdUtil.mAd == null){
                // The first callback hides the slot. The second acts only when its argument is a
                // NativeAd.
                VpnResultAdUtil.loadAd(this,{
                    mBinding.adView.visibility = View.GONE
                },{
                    if (it is NativeAd){
                        lifecycleScope.launchWhenResumed{
                            // The cached mAd is read again when resumed rather than using it. The
                            // visibility check stops a second showAd on an already visible slot.
                            VpnResultAdUtil.mAd?.let { ad ->
                                if (mBinding.adView.visibility != View.VISIBLE){
                                    VpnResultAdUtil.showAd(ad,this@ResultActivity, mBinding)
                                }
                            }
                        }
                    }
                })
            }else{
                // The visibility test happens before launching, so no coroutine is queued when the
                // ad is already shown.
                if (mBinding.adView.visibility != View.VISIBLE){
                    lifecycleScope.launchWhenResumed{
                        VpnResultAdUtil.mAd?.let { ad ->
                            VpnResultAdUtil.showAd(ad,this@ResultActivity, mBinding)
                        }
                    }
                }

            }
        }else{
            // Hiding is also deferred until resumed, matching the other ad paths.
            lifecycleScope.launchWhenResumed {
                mBinding.adView.visibility = View.GONE
            }
        }
    }

    override fun surfingInit() {

        // A missing extra defaults to 0, the disconnected case. Any value other than 0 or 1 leaves
        // the title and icon as the layout sets them.
        when (intent.getIntExtra("result", 0)) {
            0 -> {
                mBinding.title .text ="Disconnected"
                mBinding.icon .setImageResource(R.mipmap.fail)
                Firebase.analytics.logEvent("wfsf_vpn_unconnect_success", null)
            }
            1 -> {
                mBinding.title .text = "Connection successful"
                mBinding.icon .setImageResource(R.mipmap.success)
                // This flag is set only on the success path and is left untouched on disconnect.
                Constant.isLinkVpnAndToResult = true
                Firebase.analytics.logEvent("wfsf_vpn_connect_success", null)
            }
        }
        //广告逻辑
        resultAdCheck()
        // Each observer is bound to this activity's lifecycle and reacts only to true values.
        LiveDataBus.liveDataBus.resultShowBus.observe(this){
             if (it){
                 if (VpnResultAdUtil.mShowAd){
                     if (VpnResultAdUtil.mAd != null){
                         // This check matches resultAdCheck, so an ad already on screen is not
                         // shown again.
                         if (mBinding.adView.visibility != View.VISIBLE) {
                             lifecycleScope.launchWhenResumed {
                                 VpnResultAdUtil.mAd?.let { ad ->
                                     VpnResultAdUtil.showAd(
                                         ad,
                                         this@ResultActivity,
                                         mBinding
                                     )
                                 }
                             }
                         }
                     }
                 }
             }
        }
        LiveDataBus.liveDataBus.resultClickBus.observe(this){
            if (it){
                // A true value on resultClickBus hides the slot at once, without waiting for
                // resume.
                mBinding.adView.visibility = View.GONE
            }
        }
        LiveDataBus.liveDataBus.resultNotShowBus.observe(this){
            if (it){
                // Re-running the full check may start a new load if no ad is cached.
                resultAdCheck()
            }
        }
        betterClick(arrayOf(mBinding.back, mBinding.nextBtn)) {
            when (this) {
                mBinding.back -> {
                    finish()
                }
                mBinding.nextBtn -> {
                    // Next posts the same resultClickTestBus flag that PingResultActivity's b2
                    // posts, then closes, while back only closes.
                    LiveDataBus.liveDataBus.resultClickTestBus.value = true
                    finish()
                }
            }
        }
    }
}
