/*
 * Sets one click handler on many views at once, and the array overloads spread their elements into
 * the vararg version.
 */
package com.calbeto.wifisurfing.extend

import android.view.View

//优化批量设置点击事件
fun betterClick(vararg view: View?, onClick: View.() -> Unit ) {
    // Null views are skipped, and each click runs onClick with the clicked view as receiver.
    view.forEach { it?.setOnClickListener{onClick(it)} }
}

@JvmName("betterClickArray")
fun betterClick(views: Array<out View?>, onClick: View.() -> Unit) = betterClick(*views, onClick = onClick)

@JvmName("betterClickOn")
fun Array<out View?>.betterClick(onClick: View.() -> Unit) = betterClick(*this, onClick = onClick)
