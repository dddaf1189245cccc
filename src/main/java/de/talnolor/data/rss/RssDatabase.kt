package de.talnolor.data.rss

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import talnolor.RssDao

/**
 * Room database of the RSS channels, their items and the push events of the channels.
 */
abstract class RssDatabase : RoomDatabase() {
    abstract fun rssDao(): RssDao

    companion object {

        @Volatile
        private var instance: RssDatabase? = null

        /**
         * The one database of the process, built on first use.
         */
        fun getInstance(context: Context): RssDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    RssDatabase::class.java,
                    "haf-rss-database"
                ).build().also { instance = it }
            }
    }
}
