/*
 * Opens a SQLite database with two tables. One holds trigger events with a time, a type and an app
 * version; the other is a feedback prompt log keyed by timestamp.
 */
package talnolor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TriggerEventDbHelper extends SQLiteOpenHelper {
    public TriggerEventDbHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // onCreate runs only when the database file is first created, so both tables are created
        // together.
        database.execSQL("CREATE TABLE triggerevents (_id INTEGER PRIMARY KEY,timestamp INTEGER,eventtype INTEGER,appversion INTEGER )");
        database.execSQL("CREATE TABLE FeedbackPromptLog (timestamp INTEGER PRIMARY KEY,appversion INTEGER )");
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        database.isReadOnly();
    }

    /**
     * The empty body leaves existing tables and rows as they are when the version number rises.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int i, int i2) {
    }
}
