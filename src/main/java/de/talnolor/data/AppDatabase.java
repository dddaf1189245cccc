package de.talnolor.data;

import talnolor.BaseDatabase;
import talnolor.ShortcutRepository2;

public abstract class AppDatabase extends BaseDatabase {
    /**
     * Shared singleton holder, null until it is assigned.
     */
    public static AppDatabase instance = null;

    public abstract ShortcutRepository2 getDao();
}
