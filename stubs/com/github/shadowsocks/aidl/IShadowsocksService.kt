// Stand-in for the VPN core library's service interface as seen by a bound client.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    /** Ordinal of the service's current BaseService.State. */
    val state: Int
}
