/*
 * Confirmation dialog on ParentDialog: onCreate picks the layout, and onViewCreated binds three
 * clickable views to two caller-supplied callbacks. Callers assign nextCall and cancelCall before
 * showing, since both default to doing nothing.
 */
package com.calbeto.wifisurfing.dialog

import android.os.Bundle
import android.view.View
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.ParentDialog
import com.calbeto.wifisurfing.databinding.DialogDeleteBinding
import com.calbeto.wifisurfing.extend.betterClick

class DeleteDialog : ParentDialog() {
    private var binding: DialogDeleteBinding? = null
    var nextCall: (() -> Unit) = {}
    var cancelCall: (() -> Unit) = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_delete
    }

    override fun onViewCreated(view: View) {
        // Throws ClassCastException if dialogBinding is not a DialogDeleteBinding.
        binding = dialogBinding as DialogDeleteBinding
        val cancelBtn = binding?.cancelBtn
        val nextBtn = binding?.nextBtn
        val flow = binding?.flow
        // The receiver is the clicked view. Cancel and flow share the cancel path, and each path
        // dismisses before running its callback.
        betterClick(cancelBtn, nextBtn, flow) {
            if (this == binding?.cancelBtn || this == binding?.flow) {
                dismiss()
                cancelCall.invoke()
            } else if (this == binding?.nextBtn) {
                dismiss()
                nextCall.invoke()
            }
        }
    }
}
