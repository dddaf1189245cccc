/*
 * Declares the Room database for tracking events and a single shared instance of it, built at most
 * once through double-checked locking.
 */
package de.talnolor.data.tracking

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import talnolor.TrackingDao

abstract class TrackingDatabase: RoomDatabase() {
    abstract fun trackingEventDao(): TrackingDao

    companion object {
        /**
         * Volatile, so an instance written inside the lock is seen by threads that read it on the
         * unlocked fast path.
         */
        @Volatile
        private var INSTANCE: TrackingDatabase? = null

        // Builds the database on first use and keeps it as the shared instance
        fun getInstance(context: Context): TrackingDatabase =
            INSTANCE ?: synchronized(this) {
                // The second check stops a thread that waited on the lock from building a second
                // database.
                INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        TrackingDatabase::class.java,
                        "haf-tracking-database"
                ).build().also { INSTANCE = it }
            }
    }
}
