/*
 * Room database at version 1 holding only the history table and exposing HistoryDao; @Volatile
 * makes writes to the shared instance visible to all threads.
 */
package com.calbeto.wifisurfing.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    version = 1,
    exportSchema = true,//Room编译期时是否输出Schema
    entities = [History::class]
)
abstract class HistoryDatabases: RoomDatabase() {
    abstract fun historyDao(): HistoryDao
    companion object {
        @Volatile
        var databaseInstance: HistoryDatabases? = null //声明一个Database实例
    }
}
