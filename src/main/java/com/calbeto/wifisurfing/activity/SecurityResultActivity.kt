/*
 * Shows a result screen whose buttons send the user onward, with the view b1 hidden or shown from
 * Constant.isLinkVpn. Six views go through betterClick to one handler. Each navigating branch
 * writes into the activity's mParams map, copies every entry into a Bundle of Serializable extras,
 * and starts an activity. b2 and vpn start MainActivity and then finish this screen, while b3 to
 * b5 start ToolActivity and leave it open. mParams is a member that is never cleared here, so keys
 * set by earlier taps travel with later ones.
 */
package com.calbeto.wifisurfing.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivitySecurityResultBinding
import com.calbeto.wifisurfing.extend.betterClick
import java.io.Serializable

class SecurityResultActivity : BaseActivity<ActivitySecurityResultBinding>() {

    override fun surfingLayoutId(): Int {
        return R.layout.activity_security_result
    }

    /**
     * Reads Constant.isLinkVpn once during setup, so a later change of the flag does not toggle b1
     * until this runs again; the click handler is registered afterwards.
     */
    override fun surfingInit() {
        // GONE rather than INVISIBLE, so b1 takes no space in the layout while the flag is true.
        if (Constant.isLinkVpn) {
            mBinding.b1.visibility = View.GONE
        } else {
            mBinding.b1.visibility = View.VISIBLE
        }

        // Inside the lambda, this is the tapped view. That is why the when compares it with the
        // binding's views and the Intents need this@SecurityResultActivity. b1 is not in the
        // array, so this handler never reacts to it.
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
                    // The bus value is set to true before navigating, so its observers are
                    // notified ahead of the MainActivity launch.
                    LiveDataBus.liveDataBus.resultClickTestBus.value = true
                    // Sent to MainActivity under the key "index"; the vpn branch sends 2 under the
                    // same key and overwrites this value if tapped later.
                    mParams["index"] = 0
                    //用户参数
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for (mutableEntry in mParams) {
                            // Every value must be Serializable; any other value makes the cast
                            // throw ClassCastException, and the tap fails before startActivity
                            // runs.
                            bundle.putSerializable(mutableEntry.key, mutableEntry.value as Serializable)
                        }
                        startActivity(
                            Intent(
                                this@SecurityResultActivity,
                                MainActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SecurityResultActivity,
                                MainActivity::class.java
                            )
                        )
                    }
                    // Finishing after the launch takes this result screen off the back stack, so
                    // going back from MainActivity does not return here.
                    finish()

                }
                mBinding.b3 -> {
                    // Overwrites any earlier "type" in mParams; b4 and b5 store 3 and 4 under the
                    // same key.
                    mParams["type"] = 1
                    //用户参数
                    if (mParams.isNotEmpty()) {
                        val bundle = Bundle()
                        for (mutableEntry in mParams) {
                            bundle.putSerializable(mutableEntry.key, mutableEntry.value as Serializable)
                        }
                        // No finish() follows, so this screen stays under ToolActivity and keeps
                        // its mParams. For example, after tapping b4 and coming back, a tap on vpn
                        // sends MainActivity both type=3 and index=2.
                        startActivity(
                            Intent(
                                this@SecurityResultActivity,
                                ToolActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SecurityResultActivity,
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
                                this@SecurityResultActivity,
                                ToolActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SecurityResultActivity,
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
                                this@SecurityResultActivity,
                                ToolActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SecurityResultActivity,
                                ToolActivity::class.java
                            )
                        )
                    }
                }
                mBinding.vpn -> {
                    // linkVpnBus is set to true before MainActivity starts, and index 2 is sent
                    // where b2 sends 0.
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
                                this@SecurityResultActivity,
                                MainActivity::class.java
                            ).putExtras(bundle)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SecurityResultActivity,
                                MainActivity::class.java
                            )
                        )
                    }
                    // Closes this screen after the launch, as the b2 branch does.
                    finish()
                }
            }
        }
    }

}
