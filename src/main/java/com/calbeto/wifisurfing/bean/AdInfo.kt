/*
 * Serializable holder of seven string lists, one per named slot, each defaulting to an empty list.
 */
package com.calbeto.wifisurfing.bean

import java.io.Serializable

data class AdInfo(
    val loadcha: List<String> = ArrayList(),
    val homenative: List<String> = ArrayList(),
    val Acha: List<String> = ArrayList(),
    val Vpncha: List<String> = ArrayList(),
    val Anative: List<String> = ArrayList(),
    val vpndonenative:List<String> = ArrayList(),
    val vpnnative:List<String> = ArrayList()
):Serializable
