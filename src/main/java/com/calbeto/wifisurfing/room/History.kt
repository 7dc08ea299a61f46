/*
 * Room row for one saved speed test in the "history" table; every field has a default.
 */
package com.calbeto.wifisurfing.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "history")
class History: Serializable {
    /**
     * An id of 0 lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true) var id = 0 //主键
    var time = 0L //当前时间戳
    var type = "wifi" //类型
    var name = "enjoy" //名字
    var date = "2022-12-12" //日期
    var ping = "0.0ms"
    var jitter = "0.0ms"
    var loss = "0%"
    var down = "_Mbps"
    var up = "_Mbps"
}
