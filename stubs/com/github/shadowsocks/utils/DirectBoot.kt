// Stand-in for the VPN core library's direct-boot helper.
package com.github.shadowsocks.utils

object DirectBoot {
    /** Nothing to do: the stand-in keeps no device-protected copy of its data. */
    fun clean() {}
}
