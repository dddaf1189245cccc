/*
 * Gets the shortcut DAO from the app-wide Room database and runs a TAKE_ME_THERE shortcut task for
 * a location.
 */
package talnolor

import android.content.Context
import androidx.room.Room
import de.talnolor.data.AppDatabase
import de.talnolor.data.history.SmartLocation
import de.talnolor.shortcuts.ShortcutType

class ShortcutRepository(val context: Context) {

    /**
     * Building the database under a lock on the class keeps a single instance, even when
     * repositories are created on several threads. Passing the application context keeps the
     * database from holding on to an activity.
     */
    val db: ShortcutDao = synchronized(AppDatabase::class.java) {
        if (AppDatabase.instance == null) {
            AppDatabase.instance = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java, "haf-room-database"
            ).build()
        }
        AppDatabase.instance
    }!!.getDao()

    suspend fun addTakeMeThereShortcut(location: SmartLocation) {
        ShortcutRemoveTask(
            context,
            db,
            ShortcutType.TAKE_ME_THERE,
            LocationKeyProvider(location)
        ).execute()
    }
}
