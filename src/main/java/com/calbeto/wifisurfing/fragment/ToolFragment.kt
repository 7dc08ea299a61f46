/*
 * Shows four tool buttons that all lead to ToolActivity. Each click stores the button's number, 1
 * to 4, in mParams under "type", then toTool copies every entry of mParams into the intent extras.
 */
package com.calbeto.wifisurfing.fragment

import android.content.Intent
import android.os.Bundle
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.activity.ToolActivity
import com.calbeto.wifisurfing.base.BaseFragment
import com.calbeto.wifisurfing.databinding.FragmentToolBinding
import com.calbeto.wifisurfing.extend.betterClick
import java.io.Serializable

class ToolFragment: BaseFragment<FragmentToolBinding>() {

    override fun surfingLayoutId() = R.layout.fragment_tool

    override fun surfingInit() {

        // toTool reads mParams when it is called, so each branch must store the type before
        // calling it.
        fun toTool() {
            val activity = requireActivity()

            if(mParams.isNotEmpty()) {
                val bundle = Bundle()
                // Each value is cast to Serializable, so a value that isn't Serializable throws
                // here.
                mParams.forEach { (key, value) -> bundle.putSerializable(key, value as Serializable) }
                activity.startActivity(Intent(activity, ToolActivity::class.java).putExtras(bundle))
            } else activity.startActivity(Intent(activity, ToolActivity::class.java))
        }

        arrayOf(mBinding.one, mBinding.two, mBinding.three, mBinding.four)
            .betterClick {
                when(this) {
                    mBinding.one -> {
                        // Keys stay in mParams between clicks, so a later click overwrites "type";
                        // pressing three and then one sends type 1.
                        mParams["type"] = 1
                        toTool()
                    }
                    mBinding.two -> {
                        mParams["type"] = 2
                        toTool()
                    }
                    mBinding.three -> {
                        mParams["type"] = 3
                        toTool()
                    }
                    mBinding.four -> {
                        mParams["type"] = 4
                        toTool()
                    }
                }
            }
    }

}
