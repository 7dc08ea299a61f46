/*
 * Blocking progress dialog that spins one image until something outside it dismisses it. The
 * animation starts in onViewCreated and is cleared in onPause.
 */
package com.calbeto.wifisurfing.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.ParentDialog
import com.calbeto.wifisurfing.databinding.DialogLoadStepBinding

class WaitDialog : ParentDialog() {
    private var binding: DialogLoadStepBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_load_step
    }

    override fun onPause() {
        super.onPause()
        // This assumes onViewCreated already ran, because binding is only assigned there.
        binding!!.img.clearAnimation()
    }

    override fun onViewCreated(view: View) {
        binding = dialogBinding as DialogLoadStepBinding
        // Back presses and outside taps cannot close it; the owner must call dismiss.
        isCancelable = false
        binding?.run {
            img.setImageResource(R.drawable.icon_load_step)
            img.startAnimation(
                RotateAnimation(
                    0f,
                    360f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 2000;//设置动画持续时间
                    repeatCount = RotateAnimation.INFINITE;//设置重复次数
                    startOffset = 10;//执行前的等待时间
                }
            )
        }
    }
}
