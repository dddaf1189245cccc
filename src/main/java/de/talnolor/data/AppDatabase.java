package de.talnolor.data;

import androidx.room.RoomDatabase;
import talnolor.ShortcutRepository2;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Shared singleton holder, null until it is assigned.
     */
    public static AppDatabase instance = null;

    public abstract ShortcutRepository2 getDao();
}
