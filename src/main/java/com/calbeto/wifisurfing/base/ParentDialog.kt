/*
 * Base DialogFragment that inflates a data-binding layout chosen by the subclass through layoutId
 * and hands the view over through the open onViewCreated(view). On each resume it centers the
 * window at full width with wrapped height and turns off dismissal by outside touch.
 * showAllowingStateLoss adds the fragment in a transaction that is committed even after state is
 * saved.
 */
package com.calbeto.wifisurfing.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calbeto.wifisurfing.R

open class ParentDialog : DialogFragment() {
    /**
     * Must name a data-binding layout before the view is created, since onCreateView inflates it.
     */
    var layoutId: Int = 0
    var dialogBinding: ViewDataBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialogStyle)
    }

    /**
     * Final so every subclass goes through layoutId and dialogBinding; subclasses hook in through
     * onViewCreated(view).
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return dialogBinding?.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    // Runs once the binding's root view exists, so dialogBinding is set.
    open fun onViewCreated(view: View) {}

    final override fun onResume() {
        super.onResume()
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        val layoutParameters = window?.attributes
        layoutParameters?.gravity = Gravity.CENTER
        layoutParameters?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParameters?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what makes the window apply the changed gravity and size.
        window?.attributes = layoutParameters
    }

    // Shows the dialog without the state-loss check by setting DialogFragment's private flags via reflection
    fun showAllowingStateLoss(manager: FragmentManager?, tag: String?) {
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            // Mirrors the flags DialogFragment.show() sets; if the field lookup fails, the error
            // is only printed and the fragment is still added.
            mDismissed[this] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[this] = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Throws if manager is null.
        val ft = manager!!.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
