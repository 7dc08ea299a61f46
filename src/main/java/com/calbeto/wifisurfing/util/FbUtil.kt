package com.calbeto.wifisurfing.util

import android.util.Log
import com.calbeto.wifisurfing.ad.BeginAdUtil
import com.calbeto.wifisurfing.ad.FunctionAdUtil
import com.calbeto.wifisurfing.ad.LinkAdUtil
import com.calbeto.wifisurfing.ad.OtherAdUtil
import com.calbeto.wifisurfing.ad.VpnAdUtil
import com.calbeto.wifisurfing.ad.VpnResultAdUtil
import com.calbeto.wifisurfing.ad.WifiAdUtil
import com.calbeto.wifisurfing.base.Constant
import com.calbeto.wifisurfing.bean.AdInfo
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Applies the active remote config (res/xml/remote_config_defaults.xml until a fetch replaces it).
 */
object FbUtil {

    /**
     * A non-empty "server" replaces Constant.server. "adInfo" is an AdInfo JSON whose lists give
     * each ad slot its unit ids: the slot starts again at the first id, and an empty list leaves
     * its AD_ID empty, so that slot loads nothing.
     */
    @JvmStatic
    fun toFb(task: Task<Boolean>) {
        Log.i("fb-->", "remote config fetched: ${task.isSuccessful}")
        val config = Firebase.remoteConfig
        val server = config.getString("server")
        if (server.isNotEmpty()) Constant.server = server
        val adInfo = try {
            Gson().fromJson(config.getString("adInfo"), AdInfo::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        } ?: return
        BeginAdUtil.AD_ID = setList(BeginAdUtil.adList, adInfo.loadcha)
        BeginAdUtil.mPos = 0
        WifiAdUtil.AD_ID = setList(WifiAdUtil.adList, adInfo.homenative)
        WifiAdUtil.mPos = 0
        FunctionAdUtil.AD_ID = setList(FunctionAdUtil.adList, adInfo.Acha)
        FunctionAdUtil.mPos = 0
        LinkAdUtil.AD_ID = setList(LinkAdUtil.adList, adInfo.Vpncha)
        LinkAdUtil.mPos = 0
        OtherAdUtil.AD_ID = setList(OtherAdUtil.adList, adInfo.Anative)
        OtherAdUtil.mPos = 0
        VpnResultAdUtil.AD_ID = setList(VpnResultAdUtil.adList, adInfo.vpndonenative)
        VpnResultAdUtil.mPos = 0
        VpnAdUtil.AD_ID = setList(VpnAdUtil.adList, adInfo.vpnnative)
        VpnAdUtil.mPos = 0
    }

    // Gson leaves a list that is null in the JSON null, whatever its Kotlin type says.
    private fun setList(adList: MutableList<String>, ids: List<String>?): String {
        adList.clear()
        adList.addAll(ids.orEmpty())
        return adList.firstOrNull() ?: ""
    }
}
