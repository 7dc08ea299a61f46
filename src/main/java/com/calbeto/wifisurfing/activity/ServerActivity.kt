/*
 * Lists the stored profiles, marks the one named by the "name" intent extra as selected, then
 * measures each server's latency in the background. Profiles come from
 * PrivateDatabase.profileDao.listAll() and get an icon matched by name from EarthUtil. They are
 * then put into mServerList, the list handed to ServerAdapter when it is built; the list is only
 * filled in place, and rows refresh after notifyDataSetChanged. Tapping a row sets the Profile on
 * serverClickBus and closes the screen. The latency loop writes ping and pingType into the same
 * Profile objects and then refreshes the list.
 */
package com.calbeto.wifisurfing.activity

import android.database.sqlite.SQLiteCantOpenDatabaseException
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.adapter.ServerAdapter
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivityServerBinding
import com.calbeto.wifisurfing.extend.betterClick
import com.calbeto.wifisurfing.util.EarthUtil
import com.calbeto.wifisurfing.util.PingUtil
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import java.io.IOException
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ServerActivity : BaseActivity<ActivityServerBinding>() {
    //服务器列表
    lateinit var adapter: ServerAdapter
    /**
     * Only cleared and refilled in place here, so the object given to the adapter stays the one
     * being updated.
     */
    var mServerList = ArrayList<Profile>()
    override fun surfingLayoutId(): Int = R.layout.activity_server


    override fun surfingInit() {
        adapter = ServerAdapter(mServerList)
        // The chosen Profile is set on serverClickBus before finish(), so whoever observes the bus
        // gets the choice as this screen closes.
        adapter.itemClick = {
            LiveDataBus.liveDataBus.serverClickBus.value = it
            finish()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = adapter
        // A database that cannot be opened is rethrown as IOException and aborts setup; a
        // java.sql.SQLException is only logged and yields null, which leaves the list empty.
        val servers = try {
            PrivateDatabase.profileDao.listAll()
        } catch (ex: SQLiteCantOpenDatabaseException) {
            throw IOException(ex)
        } catch (ex: SQLException) {
            Timber.w(ex)
            null
        }
        mServerList.clear()
        if (servers != null) {
            for (index in servers.indices) {
                // For each profile, a name match takes the icon at the same index and stops the
                // scan, and every miss sets R.mipmap.server. For example, a name matching entry 2
                // is set to the default twice and then gets serverIcons[2], while a name with no
                // match ends with the default.
                for (j in EarthUtil.getServersNames().indices) {
                    if (servers[index].name == EarthUtil.getServersNames()[j]) {
                        servers[index].icon =
                            EarthUtil.serverIcons[j]
                        break
                    } else {
                        servers[index].icon = R.mipmap.server
                    }
                }
            }
            mServerList.addAll(servers)
            for (i in mServerList.indices) {
                // Selection is plain name equality with the extra, so a missing extra selects no
                // row and profiles sharing the selected name are all marked.
                mServerList[i].isSelect = mServerList[i].name == intent.getStringExtra("name")
            }
            adapter.notifyDataSetChanged()
        }
        //测试延迟
        lifecycleScope.launch {
            // The launch lives in lifecycleScope, so it is cancelled with the activity; the
            // network probes run off the main thread on Dispatchers.IO.
            withContext(Dispatchers.IO) {
                for (index in mServerList.indices) {
                    // Stops probing once the screen is gone.
                    ensureActive()
                    mServerList[index].ping = PingUtil.getRTT(mServerList[index].host)
                    val host = mServerList[index].host
                    val delayTime = PingUtil.getRTT(host)
                    val lossStr = PingUtil.getPacketLoss(host)
                    var loss = -1f

                    try {
                        // Strips the percent sign before parsing, so "0%" becomes 0f; a null
                        // string or a parse failure leaves loss at -1f.
                        loss = lossStr?.replace("%", "")?.toFloat() ?: -1f
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Delays 1 to 400 give 1 and 401 to 799 give 2. Any other delay (0, negative
                    // or 800 and up) gives 2 only when loss is exactly 0f, otherwise 3. For
                    // example, 950 with "0%" gives 2, and 950 with a null loss gives 3.
                    val pingType = when {
                        delayTime in 1..400 -> 1
                        delayTime in 401 until 800 -> 2
                        else -> {
                            if (loss == 0.0f) 2 else 3
                        }
                    }
                    mServerList[index].pingType = pingType
                }
            }
            // Runs after withContext returns, back on the main thread, so the adapter can be
            // refreshed with the new ping values.
            adapter.notifyDataSetChanged()
            // Cancels this coroutine once the results are shown.
            cancel()
        }
        betterClick(
            arrayOf(
                mBinding.back
            )
        ) {
            when (this) {
                mBinding.back -> finish()
            }
        }
    }

}
