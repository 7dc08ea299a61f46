/*
 * Sets up data binding and the shared history database for each subclass activity, then hands
 * control to the subclass. onCreate inflates the layout from surfingLayoutId, clears the light
 * status bar flag, builds or reuses the single Room database, fetches historyDao and only then
 * calls surfingInit, so subclasses may use mBinding and historyDao there.
 */
package com.calbeto.wifisurfing.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.room.Room
import com.calbeto.wifisurfing.room.HistoryDao
import com.calbeto.wifisurfing.room.HistoryDatabases

/**
 * 基类Activity
 */
abstract class BaseActivity<VB:ViewDataBinding>:AppCompatActivity(){

    val mParams = mutableMapOf<String,Any>()
    lateinit var  mBinding:VB
    lateinit var historyDao: HistoryDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = surfingLayoutId()
        mBinding= DataBindingUtil.setContentView(this,layoutId)
        // Lets LiveData bindings in the layout follow this activity's lifecycle.
        mBinding.lifecycleOwner=this
        val decorView = window.decorView
        val option =decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        //清除浅色状态栏标志
        decorView.systemUiVisibility=option
        // 单例数据库,首次使用时创建
        val databaseInstance = synchronized(HistoryDatabases) {
            // The null check and assignment run as one step for callers that also lock on
            // HistoryDatabases.
            if (HistoryDatabases.databaseInstance == null) {
                HistoryDatabases.databaseInstance = Room.databaseBuilder(
                    SurfingApplication.application,
                    HistoryDatabases::class.java,
                    "history_databases"
                ).allowMainThreadQueries().build()
            }
            HistoryDatabases.databaseInstance!!
        }
        historyDao = databaseInstance.historyDao()
        surfingInit()
    }

    abstract fun surfingLayoutId(): Int
    abstract fun surfingInit()

}
