/*
 * Holds one shared, mutable stack of activities for the whole process.
 */
package com.calbeto.wifisurfing.base

import android.app.Activity
import java.util.Stack

object ActivityManager {
    var mActivityManagerStack = Stack<Activity >()

}
