/*
 * Shows a second result screen with the same routing as the security result: b1 is hidden or shown
 * from Constant.isLinkVpn, and six views share one betterClick handler. Each navigating branch
 * stores a value in the member map mParams, copies all entries into a Bundle as Serializable
 * extras, and starts MainActivity or ToolActivity. The MainActivity branches (b2, vpn) also set a
 * bus value and finish this screen. The ToolActivity branches (b3 to b5) differ only in the "type"
 * they store and leave this screen open, so mParams keeps accumulating keys across taps.
 */
package com.calbeto.wifisurfing.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivitySignalResultBinding
import com.calbeto.wifisurfing.extend.betterClick
import java.io.Serializable

class SignalResultActivity : BaseActivity<ActivitySignalResultBinding>() {

    override fun surfingLayoutId(): Int {
        return R.layout.activity_signal_result
    }

    /**
     * The VPN flag is checked once here, before the click handler is registered, so b1 does not
     * follow later changes of Constant.isLinkVpn.
     */
    override fun surfingInit() {
        if (Constant.isLinkVpn) {
            // GONE removes b1 from the layout entirely while the flag is true, rather than leaving
            // an empty gap.
            mBinding.b1.visibility = View.GONE
        } else {
            mBinding.b1.visibility = View.VISIBLE
        }
        // The lambda's receiver is the tapped view, so the when matches it against binding views
        // and the Intents use this@SignalResultActivity for the context. b1 is absent from the
        // array and gets no click handling here.
        betterClick(
            arrayOf(
                mBinding.vpn,
                mBinding.back,
                mBinding.b2, mBinding.b3, mBinding.b4, mBinding.b5
            )
        ) {
            when (this) {
                //返回
                mBinding.back -> {
                    finish()
                }
                mBinding.b2 -> {
                    // resultClickTestBus is set to true before MainActivity is started, so its
                    // observers hear about the tap first.
                    LiveDataBus.liveDataBus.resultClickTestBus.value = true
                    // MainActivity receives 0 under "index" from this button and 2 from vpn; a
                    // later tap overwrites the earlier value.
                    mParams["index"] = 0
                    //用户参数
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for (mutableEntry in mParams) {
                            // The cast throws ClassCastException for any value that is not
                            // Serializable, so every mParams entry must be one for the launch to
                            // happen.
                            bundle.putSerializable(mutableEntry.key, mutableEntry.value as Serializable)
                        }
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                MainActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                MainActivity::class.java
                            )
                        )
                    }
                    // Removes this screen after MainActivity starts, so back navigation from there
                    // skips it.
                    finish()

                }
                mBinding.b3 -> {
                    // This screen sends type 2 from b3, while b4 and b5 send 3 and 4; each tap
                    // replaces the previous "type".
                    mParams["type"] = 2
                    //用户参数
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for (mutableEntry in mParams) {
                            bundle.putSerializable(mutableEntry.key, mutableEntry.value as Serializable)
                        }
                        // The screen is not finished, so it remains below ToolActivity with its
                        // mParams intact. For example, tapping b3, returning and tapping b2 sends
                        // MainActivity type=2 along with index=0.
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                ToolActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                ToolActivity::class.java
                            )
                        )
                    }
                }
                mBinding.b4 -> {
                    // Same flow as b3, with type 3.
                    mParams["type"] = 3
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for (mutableEntry in mParams) {
                            bundle.putSerializable(mutableEntry.key, mutableEntry.value as Serializable)
                        }
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                ToolActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                ToolActivity::class.java
                            )
                        )
                    }
                }
                mBinding.b5 -> {
                    // Same flow as b3, with type 4.
                    mParams["type"] = 4
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for (mutableEntry in mParams) {
                            bundle.putSerializable(mutableEntry.key, mutableEntry.value as Serializable)
                        }
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                ToolActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                ToolActivity::class.java
                            )
                        )
                    }
                }
                mBinding.vpn -> {
                    // linkVpnBus is set to true first, then MainActivity is opened with index 2
                    // instead of the 0 that b2 sends.
                    LiveDataBus.liveDataBus.linkVpnBus.value = true
                    mParams["index"] = 2
                    //用户参数
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for (mutableEntry in mParams) {
                            bundle.putSerializable(mutableEntry.key, mutableEntry.value as Serializable)
                        }
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                MainActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SignalResultActivity,
                                MainActivity::class.java
                            )
                        )
                    }
                    // Closes this screen once MainActivity is launched, as in the b2 branch.
                    finish()
                }
            }
        }
    }

}
