/*
 * Lists stored History rows and opens TestResultActivity for the tapped row, passing its
 * measurements as serializable extras. The list reloads whenever the LiveData from
 * historyDao.queryAll changes. A receiver registered during setup closes the screen on the
 * "BoreSeven" broadcast, and onDestroy unregisters it.
 */
package com.calbeto.wifisurfing.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.adapter.HistoryAdapter
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.databinding.ActivityHistoryBinding
import com.calbeto.wifisurfing.extend.betterClick
import com.calbeto.wifisurfing.room.History
import java.io.Serializable

class HistoryActivity : BaseActivity<ActivityHistoryBinding>() {
    var mReceiver: FinishActivityReceiver? = null
    lateinit var adapter: HistoryAdapter
    var dataList = ArrayList<History>()

    override fun onDestroy() {
        // The receiver is null only if surfingInit never ran.
        mReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    class FinishActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The receiver casts its context straight to HistoryActivity, so it can only be
            // registered by this activity.
            if ("BoreSeven" == intent.action) {
                (context as HistoryActivity).finish()
            }
        }
    }

    override fun surfingInit() {
        adapter = HistoryAdapter(dataList)
        // Every tap puts seven keys into mParams, with type set to the text "history". Any other
        // keys already in mParams are sent along as well.
        adapter.itemClick = {
            mParams["ping"] = it.ping
            mParams["jitter"] = it.jitter
            mParams["loss"] = it.loss
            mParams["down"] = it.down
            mParams["up"] = it.up
            mParams["type"] = "history"
            mParams["time"] = it.time
            if (mParams.isNotEmpty()) {
                val bundle = Bundle()
                for ((key, value) in mParams) {
                    bundle.putSerializable(key, value as Serializable)
                }
                startActivity(Intent(this, TestResultActivity::class.java).putExtras(bundle))
            } else {
                startActivity(Intent(this, TestResultActivity::class.java))
            }
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = adapter

        betterClick(mBinding.back) {
            when (this) {
                mBinding.back -> {
                    finish()
                }
            }
        }

        // dataList is the same list object the adapter was built with, so it is changed in place.
        // orEmpty turns a null result into an empty list.
        historyDao.queryAll().observe(this) {
            dataList.clear()
            dataList.addAll(it.orEmpty())
            adapter.notifyDataSetChanged()
        }

        mReceiver = FinishActivityReceiver()
        val filter = IntentFilter()
        filter.addAction("BoreSeven")
        registerReceiver(mReceiver, filter)
    }

    override fun surfingLayoutId(): Int = R.layout.activity_history

}
