/*
 * Persists drink records through a SQLiteOpenHelper owned by the view model. addDrink writes one
 * row into drinking_record per call, and onCleared closes the helper when the view model goes
 * away.
 */
package com.dev.module_anniversary.activity.drinking.vm

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.AndroidViewModel
import com.dev.module_anniversary.activity.drinking.model.Drink

/**
 * Keeps the drinking records in the app's SQLite database, table drinking_record.
 */
class DrinkViewModel(application: Application) : AndroidViewModel(application) {
    private val database = object : SQLiteOpenHelper(application, "drinking.db", null, 1) {
        // Runs only when drinking.db is first created. _id is filled by AUTOINCREMENT, so callers
        // supply just title, image and milliliter.
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE IF NOT EXISTS drinking_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "title TEXT NOT NULL, image INTEGER NOT NULL, milliliter INTEGER NOT NULL)"
        )

        // A no-op, so raising the version number leaves an existing table unchanged.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    /** Stores one record of [drink] and its [milliliter] before it returns. */
    fun addDrink(drink: Drink, milliliter: Int) {
        // insertOrThrow throws an SQLException, rather than returning -1, when the row can't be
        // written.
        database.writableDatabase.insertOrThrow("drinking_record", null, ContentValues().apply {
            put("title", drink.title)
            put("image", drink.image)
            put("milliliter", milliliter)
        })
    }

    override fun onCleared() = database.close()
}
