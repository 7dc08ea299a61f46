/*
 * Inflates a data-bound layout for each subclass fragment and runs surfingInit before the root
 * view is returned, so the binding is ready there but the view is not yet attached.
 */
package com.calbeto.wifisurfing.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * 基类Fragment
 */
abstract class BaseFragment<VB:ViewDataBinding>:Fragment(){

    val mParams = mutableMapOf<String,Any>()
    lateinit var mBinding:VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = surfingLayoutId()
        // attachToRoot is false because the fragment manager adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner=this
        surfingInit()
        return mBinding.root
    }

    abstract fun surfingLayoutId(): Int
    abstract fun surfingInit()

}
