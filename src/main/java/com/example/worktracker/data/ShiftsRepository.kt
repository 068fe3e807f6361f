/*
 * Stores shifts in one SQLite table and turns rows back into Shift objects. Insert, update and
 * delete each bump a counter flow. The list flows map that counter to a fresh query, so they emit
 * once when collected and again after every write.
 */
package com.example.worktracker.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import java.time.LocalDate

/**
 * Shifts kept in the device's SQLite database. The flows query again after every change, so
 * their collectors always see the stored shifts.
 */
class ShiftsRepository(context: Context) {
    private val helper = object : SQLiteOpenHelper(context, "shifts.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE shifts (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, " +
                    "time_start TEXT NOT NULL, time_end TEXT NOT NULL, duration TEXT NOT NULL, " +
                    "break_total TEXT NOT NULL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
    /**
     * The counter's value means nothing; it only has to differ. StateFlow drops equal values, so
     * each write increments it to force a new emission.
     */
    private val changes = MutableStateFlow(0)

    suspend fun insertShift(shift: Shift) {
        // The id column is left out of values, so SQLite assigns the next id.
        helper.writableDatabase.insert("shifts", null, values(shift))
        changes.value++
    }

    suspend fun updateShift(shift: Shift) {
        // Matches on shiftId. An id with no row updates nothing, but collectors are still told to
        // query again.
        helper.writableDatabase.update("shifts", values(shift), "id = ?", arrayOf(shift.shiftId.toString()))
        changes.value++
    }

    suspend fun deleteShift(shift: Shift) {
        helper.writableDatabase.delete("shifts", "id = ?", arrayOf(shift.shiftId.toString()))
        changes.value++
    }

    suspend fun getShift(id: Int): Shift? = query("id = ?", id.toString()).firstOrNull()

    fun getAllShifts(): Flow<List<Shift>> = changes.map { query(null) }

    /** Shifts whose date is on or after [start] and before [end]. */
    fun getShiftsInRange(start: LocalDate, end: LocalDate): Flow<List<Shift>> = changes.map {
        query("date >= ? AND date < ?", start.format(DATE_FORMAT), end.format(DATE_FORMAT))
    }

    /**
     * Rows sort by time_start, then id. The zero-padded yyyy.MM.dd.HH.mm text sorts in time order,
     * as the yyyy.MM.dd dates do in the range query.
     */
    private fun query(selection: String?, vararg args: String): List<Shift> =
        helper.readableDatabase.query(
            "shifts", null, selection, args, null, null, "time_start, id"
        ).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                // Column indexes follow the CREATE TABLE order, since all columns are queried.
                // toList runs inside use, before the cursor closes.
                Shift(
                    shiftId = it.getInt(0),
                    date = it.getString(1),
                    timeStart = it.getString(2),
                    timeEnd = it.getString(3),
                    duration = it.getString(4),
                    breakTotal = it.getString(5),
                )
            }.toList()
        }

    private fun values(shift: Shift) = ContentValues().apply {
        put("date", shift.date)
        put("time_start", shift.timeStart)
        put("time_end", shift.timeEnd)
        put("duration", shift.duration)
        put("break_total", shift.breakTotal)
    }
}
