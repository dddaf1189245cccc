/*
 * Base for table accessors over one shared SQLite helper: subclasses supply the table name and
 * column values, and insertRecord writes a row and then calls the onInserted hook.
 */
package talnolor;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;

public abstract class DatabaseRecordDao<T> {
    public final WidgetDatabaseHelper database;

    public DatabaseRecordDao(Context context) {
        WidgetDatabaseHelper helper;
        // The class lock stops concurrent constructors from creating a second helper; only a weak
        // application-context reference is kept.
        synchronized (WidgetDatabaseHelper.class) {
            if (WidgetDatabaseHelper.instance == null) {
                WeakReference<Context> reference = WidgetDatabaseHelper.contextReference = new WeakReference<>(context.getApplicationContext());
                WidgetDatabaseHelper.instance = new WidgetDatabaseHelper(reference.get(), "mTicket.db", null, 53);
            }
            helper = WidgetDatabaseHelper.instance;
        }
        context.getApplicationContext();
        this.database = helper;
    }

    public abstract void bindValues(ContentValues cv, T item);

    public abstract String getTableName();

    public final void insertRecord(DatabaseRecord record) {
        SQLiteDatabase db = this.database.getWritableDatabase();
        ContentValues cv = new ContentValues();
        bindValues(cv, (T) record);
        // CONFLICT_REPLACE overwrites a row that clashes on a unique key; the returned id is -1 if
        // the insert fails.
        long id = db.insertWithOnConflict(getTableName(), null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        onInserted((T) record, id);
    }

    public void onInserted(T item, long id) {
    }

    public final String[] buildPlaceholders(StringBuilder where) {
        where.append("1");
        return null;
    }
}
