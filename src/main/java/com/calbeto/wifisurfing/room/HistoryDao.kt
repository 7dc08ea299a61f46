/*
 * Room queries on history rows: insert replaces any row with the same primary key, and queryAll
 * returns LiveData that emits again, newest id first, when the table changes.
 */
package com.calbeto.wifisurfing.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg history: History)

    @Delete
    fun delete(vararg history: History)

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from history where id = :id")
    fun queryHistory(id: Long): History?

    /**
     * The row saved with this timestamp, or null.
     */
    @Query("select * from history where time = :time")
    fun queryHistoryByTime(time: Long): History?

    @Query("select * from history order by id DESC")
    fun queryAll(): LiveData<List<History>?>

}
