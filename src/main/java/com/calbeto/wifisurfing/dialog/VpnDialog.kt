/*
 * Dialog that loops a Lottie sky animation and offers a continue action. A tap on the flow view
 * cancels, and a tap on nextBtn continues. Each path dismisses, stops the animation and then runs
 * its callback.
 */
package com.calbeto.wifisurfing.dialog

import android.os.Bundle
import android.view.View
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.ParentDialog
import com.calbeto.wifisurfing.databinding.DialogVpnBinding
import com.calbeto.wifisurfing.extend.betterClick
import com.airbnb.lottie.LottieDrawable

class VpnDialog : ParentDialog() {
    private var binding: DialogVpnBinding? = null
    var nextCall: (() -> Unit) = {}
    var cancelCall: (() -> Unit) = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_vpn
    }

    override fun onViewCreated(view: View) {
        binding = dialogBinding as DialogVpnBinding
        binding?.sky?.setAnimation("json/sky.json")
        // Loops forever, so it must be cancelled explicitly.
        binding?.sky?.repeatCount = LottieDrawable.INFINITE
        binding?.sky?.playAnimation()
        val nextBtn = binding?.nextBtn
        val flow = binding?.flow
        // Only two views are wired here, so flow is the sole way to reach cancelCall.
        betterClick(nextBtn, flow) {
            if (this == binding?.flow) {
                dismiss()
                binding?.sky?.cancelAnimation()
                cancelCall.invoke()
            } else if (this == binding?.nextBtn) {
                dismiss()
                binding?.sky?.cancelAnimation()
                nextCall.invoke()
            }
        }
    }
}
