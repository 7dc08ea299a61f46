/*
 * Holds server country names and flag icons in matching index order, and hands out a fresh copy of
 * the name list so that changes made by callers leave the shared list untouched.
 */
package com.calbeto.wifisurfing.util

import com.calbeto.wifisurfing.R

object EarthUtil {

    val serverNames = arrayListOf("United-States", "Canada", "Australia", "Japanese")
    val serverIcons = intArrayOf(R.mipmap.united_states, R.mipmap.canada, R.mipmap.australia, R.mipmap.japanese)

    @JvmStatic
    fun getServersNames(): java.util.ArrayList<String> {
        val list: java.util.ArrayList<String> = java.util.ArrayList<String>()
        (0 until serverNames.size).forEach {
            list.add(serverNames[it])
        }
        return list
    }
}
