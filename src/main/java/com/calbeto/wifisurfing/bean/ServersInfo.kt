/*
 * Serializable wrapper for a mutable list of shadowsocks Profile entries, empty by default.
 */
package com.calbeto.wifisurfing.bean

import com.github.shadowsocks.database.Profile
import java.io.Serializable

data class ServersInfo(
    val vpn: MutableList<Profile> = ArrayList()
):Serializable
