package com.calbeto.wifisurfing.extend

import android.content.Context
import android.net.ConnectivityManager

//当前是否有网络连接
fun Context.checkConnectNetwork(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

// The active network's type name, such as "WIFI" or "MOBILE"; "" with no active network.
fun Context.getNetworkType(): String =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.typeName ?: ""
