/*
 * Room database base type that exposes the shortcut DAO and keeps one instance in a static field,
 * which is null until assigned.
 */
package de.talnolor.data;

import androidx.room.RoomDatabase;
import talnolor.ShortcutDao;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance = null;

    public abstract ShortcutDao getDao();
}
