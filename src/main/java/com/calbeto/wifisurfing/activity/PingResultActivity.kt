/*
 * Shows a result screen whose buttons lead the user onward. Back closes the screen. b2 and vpn
 * each post a flag on LiveDataBus and reopen MainActivity with an "index" extra, while b3, b4 and
 * b5 open ToolActivity with a "type" extra of 1, 2 or 3. Every forward route writes its key into
 * mParams, copies each entry into a Bundle and attaches it to the Intent. mParams is written in
 * place and never cleared here, so a key set by an earlier click is also sent by a later one.
 */
package com.calbeto.wifisurfing.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivityPingResultBinding
import com.calbeto.wifisurfing.extend.betterClick
import java.io.Serializable

class PingResultActivity: BaseActivity<ActivityPingResultBinding>() {

    override fun surfingLayoutId() = R.layout.activity_ping_result

    override fun surfingInit() {
            // b1 is shown only while no VPN link is flagged in Constant.isLinkVpn.
            if (Constant.isLinkVpn){
                mBinding.b1.visibility = View.GONE
            }else{
                mBinding.b1.visibility = View.VISIBLE
            }
        // Inside the block, this is the clicked view, so each branch compares it against a binding
        // view.
        betterClick(arrayOf(mBinding.vpn,mBinding.back,mBinding.b2,mBinding.b3,mBinding.b4,mBinding.b5)){

            if (this == mBinding.back){
                finish()
            }else if (this == mBinding.b2){
                // The flag is posted before MainActivity starts, so its observers get true ahead
                // of the new Intent.
                LiveDataBus.liveDataBus.resultClickTestBus.value = true
                // Index 0 is sent to MainActivity, while the vpn branch below sends 2.
                mParams["index"] = 0
                if (mParams.isNullOrEmpty()) {
                    startActivity(Intent(this@PingResultActivity, MainActivity::class.java))
                } else {
                    val bundle = Bundle()
                    for (entry in mParams) {
                        // Every value must be Serializable or the cast throws. Int values such as
                        // 0 or 1 box to Integer, which qualifies.
                        bundle.putSerializable(entry.key, entry.value as Serializable)
                    }
                    startActivity(Intent(this@PingResultActivity, MainActivity::class.java).putExtras(bundle))
                }
                // Finishing after the start keeps this screen out of the back stack behind
                // MainActivity.
                finish()
            }else if (this == mBinding.b3){
                // Unlike b2 and vpn, the ToolActivity branches do not finish, so this screen stays
                // beneath the tool screen.
                mParams["type"] = 1
                if (mParams.isNullOrEmpty()) {
                    startActivity(Intent(this@PingResultActivity, ToolActivity::class.java))
                } else {
                    val bundle = Bundle()
                    for (entry in mParams) {
                        bundle.putSerializable(entry.key, entry.value as Serializable)
                    }
                    startActivity(Intent(this@PingResultActivity, ToolActivity::class.java).putExtras(bundle))
                }
            }else if (this == mBinding.b4){
                mParams["type"] = 2
                if (mParams.isNullOrEmpty()) {
                    startActivity(Intent(this@PingResultActivity, ToolActivity::class.java))
                } else {
                    val bundle = Bundle()
                    for (entry in mParams) {
                        bundle.putSerializable(entry.key, entry.value as Serializable)
                    }
                    startActivity(Intent(this@PingResultActivity, ToolActivity::class.java).putExtras(bundle))
                }
            }else if (this == mBinding.b5){
                // Type 3 goes to the same ToolActivity as types 1 and 2; only the extra differs.
                mParams["type"] = 3
                if (mParams.isNullOrEmpty()) {
                    startActivity(Intent(this@PingResultActivity, ToolActivity::class.java))
                } else {
                    val bundle = Bundle()
                    for (entry in mParams) {
                        bundle.putSerializable(entry.key, entry.value as Serializable)
                    }
                    startActivity(Intent(this@PingResultActivity, ToolActivity::class.java).putExtras(bundle))
                }
            }else if (this == mBinding.vpn){
                // linkVpnBus is set to true for observers elsewhere before MainActivity opens with
                // index 2.
                LiveDataBus.liveDataBus.linkVpnBus.value =true
                mParams["index"] = 2
                if (mParams.isNullOrEmpty()) {
                    startActivity(Intent(this@PingResultActivity, MainActivity::class.java))
                } else {
                    val bundle = Bundle()
                    for (entry in mParams) {
                        bundle.putSerializable(entry.key, entry.value as Serializable)
                    }
                    startActivity(Intent(this@PingResultActivity, MainActivity::class.java).putExtras(bundle))
                }
                finish()
            }
        }
    }
}
