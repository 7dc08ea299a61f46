/*
 * Shows the diagnosis result screen and routes each button tap to the next screen, passing along
 * whatever entries mParams holds. The continue-testing and VPN buttons each post true on a
 * LiveDataBus channel, then open MainActivity with an index value and close this screen. The three
 * tool buttons open ToolActivity with a type value and leave this screen on the back stack. Keys
 * written by an earlier tap are never removed here, so later intents carry them too.
 */
package com.calbeto.wifisurfing.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivityDiagnosisResultBinding
import com.calbeto.wifisurfing.extend.betterClick
import java.io.Serializable

class DiagnosisResultActivity : BaseActivity<ActivityDiagnosisResultBinding>() {
    override fun surfingInit() {
        // b1 is shown only while Constant.isLinkVpn is false, and the check runs once at setup.
        if (Constant.isLinkVpn) {
            mBinding.b1.visibility = View.GONE
        } else {
            mBinding.b1.visibility = View.VISIBLE
        }
        // betterClick binds one handler to all six views and runs it with the tapped view as the
        // receiver, so the when branches match on view identity.
        betterClick(mBinding.vpn,mBinding.back,mBinding.b2,mBinding.b3,mBinding.b4,mBinding.b5){
            when(this){
                mBinding.back  ->{
                    finish()
                }
                mBinding.b2 ->{//Continue Testing
                    // The bus value is set before MainActivity is started.
                    LiveDataBus.liveDataBus.resultClickTestBus.value = true
                    // Index 0 here and index 2 in the VPN branch presumably pick which part of
                    // MainActivity is shown.
                    mParams["index"] = 0
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for ((key, value) in mParams) {
                            // Each value is cast to Serializable, so a non-serializable value in
                            // mParams throws ClassCastException at this cast.
                            bundle.putSerializable(key, value as Serializable)
                        }
                        startActivity(Intent(this@DiagnosisResultActivity, MainActivity::class.java).putExtras(bundle))
                    }else{
                        startActivity(Intent(this@DiagnosisResultActivity, MainActivity::class.java))
                    }
                    finish()
                }
                // b3, b4 and b5 differ only in the type they write: 1, 2 or 4. For example,
                // tapping b3 and then b2 sends MainActivity both type=1 and index=0.
                mBinding.b3 ->{
                    // These branches do not call finish, so pressing back from ToolActivity
                    // returns here.
                    mParams["type"] = 1
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for ((key, value) in mParams) {
                            bundle.putSerializable(key, value as Serializable)
                        }
                        startActivity(Intent(this@DiagnosisResultActivity, ToolActivity::class.java).putExtras(bundle))
                    }else{
                        startActivity(Intent(this@DiagnosisResultActivity, ToolActivity::class.java))
                    }
                }
                mBinding.b4 ->{
                    mParams["type"] = 2
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for ((key, value) in mParams) {
                            bundle.putSerializable(key, value as Serializable)
                        }
                        startActivity(Intent(this@DiagnosisResultActivity, ToolActivity::class.java).putExtras(bundle))
                    }else{
                        startActivity(Intent(this@DiagnosisResultActivity, ToolActivity::class.java))
                    }
                }
                mBinding.b5 ->{
                    mParams["type"] = 4
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for ((key, value) in mParams) {
                            bundle.putSerializable(key, value as Serializable)
                        }
                        startActivity(Intent(this@DiagnosisResultActivity, ToolActivity::class.java).putExtras(bundle))
                    }else{
                        startActivity(Intent(this@DiagnosisResultActivity, ToolActivity::class.java))
                    }
                }
                // This branch mirrors b2 but posts to linkVpnBus and sets index 2.
                mBinding.vpn ->{//Link VPN
                    LiveDataBus.liveDataBus.linkVpnBus.value = true
                    mParams["index"] = 2
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for ((key, value) in mParams) {
                            bundle.putSerializable(key, value as Serializable)
                        }
                        startActivity(Intent(this@DiagnosisResultActivity, MainActivity::class.java).putExtras(bundle))
                    }else{
                        startActivity(Intent(this@DiagnosisResultActivity, MainActivity::class.java))
                    }
                    finish()
                }
            }
        }
    }

    override fun surfingLayoutId(): Int = R.layout.activity_diagnosis_result

}
