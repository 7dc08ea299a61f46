// Stand-in for the VPN core library's preference key names.
package com.github.shadowsocks.utils

object Key {
    const val serviceMode = "serviceMode"
}
