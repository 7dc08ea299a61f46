// Stand-in for the VPN core library's traffic counters; the stand-in service moves no traffic.
package com.github.shadowsocks.aidl

class TrafficStats
