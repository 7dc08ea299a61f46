// Stand-in for the VPN core library's server profile, plus the fields this app adds to it.
package com.github.shadowsocks.database

import java.io.Serializable

/**
 * Every property has a default and there is no constructor parameter, so Gson builds it through
 * the no-argument constructor and a field missing from the JSON keeps its default.
 */
class Profile : Serializable {
    var id = 0L
    var name: String? = null
    var host = ""
    var remotePort = 0
    var password = ""
    var method = ""
    var userOrder = 0L

    /** Drawable resource of the server's flag; -1 when unset. */
    var icon = -1
    var ping = 0
    var pingType = 0
    var isSelect = false
}
