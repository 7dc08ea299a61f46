/*
 * Shows a finished network test's ping, jitter, loss, download and upload figures, which arrive as
 * intent string extras, and sends the page's buttons on to follow-up screens. Retry and delete
 * reach other screens through LiveDataBus flags, a broadcast and the history DAO. The tool buttons
 * and the b1 button pass mParams entries as Serializable extras to ToolActivity or MainActivity.
 * Leaving by the back button, the back key or a confirmed delete all goes through back(), which
 * reads the "type" extra.
 */
package com.calbeto.wifisurfing.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.base.ActivityManager
import com.calbeto.wifisurfing.base.BaseActivity
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.base.LiveDataBus
import com.calbeto.wifisurfing.databinding.ActivityTestResultBinding
import com.calbeto.wifisurfing.dialog.DeleteDialog
import com.calbeto.wifisurfing.extend.betterClick
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.Serializable

class TestResultActivity : BaseActivity<ActivityTestResultBinding>() {
    /**
     * Set only while the delete dialog is open, and both dialog callbacks clear it again, so
     * repeated taps cannot stack a second dialog.
     */
    var deleteDialog: DeleteDialog? = null

    /**
     * The test's timestamp from the "time" extra, or 0 when that extra is absent; it is the key
     * used to find the history row to delete.
     */
    var time: Long = 0

    override fun surfingLayoutId(): Int {
        return R.layout.activity_test_result
    }

    override fun surfingInit() {
        Firebase.analytics.logEvent("wfsf_wifitest_comple", null)
        mBinding.middleA2.setText(intent.getStringExtra("ping"))
        mBinding.middleB2.setText(intent.getStringExtra("jitter"))
        mBinding.middleC2.setText(intent.getStringExtra("loss"))

        mBinding.startB.setText(intent.getStringExtra("down"))
        mBinding.endB.setText(intent.getStringExtra("up"))
        time = intent.getLongExtra("time", 0)

        // The b1 button is hidden while Constant.isLinkVpn is set and shown otherwise.
        if (Constant.isLinkVpn) {
            mBinding.b1.visibility = View.GONE
        } else {
            mBinding.b1.visibility = View.VISIBLE
        }

        betterClick(
            mBinding.retry, mBinding.b1, mBinding.back, mBinding.delete, mBinding.b2,
            mBinding.b3, mBinding.b4, mBinding.b5
        ) {
            if (this == mBinding.retry) {
                var historyActivity: Activity? = null
                // Scans the activity stack for a HistoryActivity; when one is found and not
                // finishing, the retry flag is posted along with the "BoreSeven" broadcast before
                // this screen closes, otherwise only the flag is posted.
                for (activity in ActivityManager.mActivityManagerStack) {
                    if (activity?.javaClass == HistoryActivity::class.java) {
                        historyActivity = activity
                        break
                    }
                }
                historyActivity?.let {
                    if (!it.isFinishing) {
                        LiveDataBus.liveDataBus.testResultRetryBus.value = true
                        this@TestResultActivity.sendBroadcast(Intent("BoreSeven"))
                        finish()
                        return@betterClick
                    }
                }
                LiveDataBus.liveDataBus.testResultRetryBus.value = true
                finish()
            } else if (this == mBinding.b1) {
                LiveDataBus.liveDataBus.linkVpnBus.value = true
                // After this put the map holds at least the index entry, so the bundle branch
                // below is the one taken, forwarding index 2 and any other entries to
                // MainActivity.
                mParams["index"] = 2
                if (mParams.isNullOrEmpty()) startActivity(Intent(this@TestResultActivity, MainActivity::class.java))
                else {
                    val bundle = Bundle()
                    for ((k, v) in mParams) {
                        bundle.putSerializable(k, v as Serializable)
                    }
                    startActivity(Intent(this@TestResultActivity, MainActivity::class.java).putExtras(bundle))
                }
                finish()
            } else if (this == mBinding.back) back()
            else if (this == mBinding.delete) {
                if (deleteDialog == null) {
                    deleteDialog = DeleteDialog()
                    deleteDialog?.let {
                        // On confirm, the row matching time is looked up and deleted only if it
                        // exists, and then the screen leaves through back().
                        it.nextCall = {
                            deleteDialog = null
                            val history = historyDao.queryHistoryByTime(time)
                            if (history != null) historyDao.delete(history)
                            back()
                        }
                        it.cancelCall = {
                            deleteDialog = null
                        }
                        it.showAllowingStateLoss(supportFragmentManager, "delete")
                    }
                }
            } else if (this == mBinding.b2) {
                // Buttons b2 to b5 write type 1 to 4 into mParams before opening ToolActivity,
                // overwriting any earlier type value.
                mParams["type"] = 1
                toTool()
            } else if (this == mBinding.b3) {
                mParams["type"] = 2
                toTool()
            } else if (this == mBinding.b4) {
                mParams["type"] = 3
                toTool()
            } else if (this == mBinding.b5) {
                mParams["type"] = 4
                toTool()
            }
        }
    }

    /**
     * Each mParams value is cast to Serializable to go into the bundle; with an empty map a plain
     * intent is sent.
     */
    private fun toTool() {
        if (mParams.isNullOrEmpty()) startActivity(Intent(this@TestResultActivity, ToolActivity::class.java))
        else {
            val bundle = Bundle()
            for ((k, v) in mParams) {
                bundle.putSerializable(k, v as Serializable)
            }
            startActivity(Intent(this@TestResultActivity, ToolActivity::class.java).putExtras(bundle))
        }
    }

    /**
     * Both "home" and "history" finish the screen, while any other value leaves it open.
     */
    fun back() {
        (intent.getStringExtra("type") as String).let {
            when (it) {
                "home" -> {
                    finish()
                }
                "history" -> {
                    finish()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is routed through back() and the event is reported as not handled (false),
        // and because super.onKeyDown is skipped the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
