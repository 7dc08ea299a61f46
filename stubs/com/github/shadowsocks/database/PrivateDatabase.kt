// Stand-in for the VPN core library's private profile database: one SQLite table holding each
// profile as Gson JSON, opened on the context given to Core.init.
package com.github.shadowsocks.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.github.shadowsocks.Core
import com.google.gson.Gson

object PrivateDatabase {
    private var helper: Helper? = null

    /** Opened on Core.app; opened again when Core.init was given another application. */
    internal val db: SQLiteDatabase
        @Synchronized get() {
            val app = Core.app
            val current = helper?.takeIf { it.app === app } ?: Helper(app).also { helper = it }
            return current.writableDatabase
        }

    val profileDao = ProfileDao()

    private class Helper(val app: Context) : SQLiteOpenHelper(app, "profile.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE profile (id INTEGER PRIMARY KEY AUTOINCREMENT, userOrder INTEGER NOT NULL, json TEXT NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}

class ProfileDao internal constructor() {
    private val gson = Gson()

    /** Stores [profile] as a new row and returns the row's id. */
    fun create(profile: Profile): Long {
        val values = ContentValues()
        values.put("userOrder", profile.userOrder)
        values.put("json", gson.toJson(profile))
        return PrivateDatabase.db.insertOrThrow("profile", null, values)
    }

    fun get(id: Long): Profile? =
        PrivateDatabase.db.rawQuery("SELECT id, json FROM profile WHERE id = ?", arrayOf(id.toString())).use {
            if (it.moveToFirst()) read(it.getLong(0), it.getString(1)) else null
        }

    /** The next free userOrder, or null when the table is empty. */
    fun nextOrder(): Long? =
        PrivateDatabase.db.rawQuery("SELECT MAX(userOrder) + 1 FROM profile", null).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
        }

    fun listAll(): List<Profile>? =
        PrivateDatabase.db.rawQuery("SELECT id, json FROM profile ORDER BY userOrder", null).use {
            val profiles = ArrayList<Profile>()
            while (it.moveToNext()) profiles.add(read(it.getLong(0), it.getString(1)))
            profiles
        }

    fun deleteAll() {
        PrivateDatabase.db.delete("profile", null, null)
    }

    private fun read(id: Long, json: String) = gson.fromJson(json, Profile::class.java).also { it.id = id }
}
