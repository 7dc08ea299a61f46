/*
 * Fills the settings screen: it shows the installed version name and makes three views open
 * outside pages. One betterClick handler serves all three and picks its action by comparing the
 * clicked view, this, with the binding fields.
 */
package com.calbeto.wifisurfing.fragment

import android.content.Intent
import android.net.Uri
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.BaseFragment
import com.calbeto.wifisurfing.databinding.FragmentSetBinding
import com.calbeto.wifisurfing.extend.betterClick

class SetFragment: BaseFragment<FragmentSetBinding>() {

    override fun surfingLayoutId() = R.layout.fragment_set

    override fun surfingInit() {

        // If the package lookup throws, the label falls back to "1.0.0"; for example, version 2.3
        // is shown as "V2.3".
        val versionName: String = try {
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            "1.0.0"
        }
        mBinding.version.text = "V$versionName"

        arrayOf(mBinding.start, mBinding.monicaA, mBinding.monicaB)
            .betterClick {
                when(this) {
                    // requireContext() throws once the fragment is detached, so the store branch
                    // checks context first.
                    mBinding.start -> if(context != null) {
                        // The store app is tried first; if that start throws, for example because
                        // no activity handles the intent, the same id is opened as a web page.
                        try {
                            if (requireContext().packageName != null)
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName.toString()}")).apply {
                                    setPackage("com.android.vending")
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                })
                        } catch (e: Exception) {
                            // This fallback start has no catch of its own, so a failure here is
                            // not handled.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName.toString()}")).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                            e.printStackTrace()
                        }
                    }
                    // The terms and privacy pages open with a plain view intent and no try block.
                    mBinding.monicaA -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/wifisurfing-terms")))
                    mBinding.monicaB -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/wifisurfing-privacy")))
                }
            }

    }
}
