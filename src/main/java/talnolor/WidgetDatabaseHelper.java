/*
 * Manages a SQLite database that holds the appwidget and widgetitem tables. onCreate builds both
 * tables. onUpgrade walks a version switch, and three cases end in the same wipe: an old version
 * the switch does not list, a downgrade, and an SQLException in its steps. The wipe drops every
 * trigger, drops every table, then recreates the two tables. Foreign keys are switched by stored
 * version when a connection is configured.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WidgetDatabaseHelper extends SQLiteOpenHelper implements AutoCloseable {

    /**
     * Read by resetWidgetTables and by the upgrade steps for old versions 24 to 40; it must be set
     * before such an upgrade runs, or get() is called on null and throws NullPointerException.
     */
    public static WeakReference<Context> contextRef;
    public static WidgetDatabaseHelper instance;

    /**
     * Clears two preference keys, then empties, drops and recreates widgetitem with the onCreate
     * column list, leaving appwidget untouched; if widgetitem is missing, the delete throws
     * SQLException.
     */
    public static void resetWidgetTables(SQLiteDatabase sQLiteDatabase) {
        PreferenceStore.remove2(contextRef.get(), CustomerLanguageKey.LAST_MANIFEST_SYNC);
        PreferenceStore.remove2(contextRef.get(), CustomerLanguageKey.PRODUCT_HASH);
        sQLiteDatabase.delete("widgetitem", (String) null, (String[]) null);
        sQLiteDatabase.execSQL("DROP TABLE widgetitem");
        sQLiteDatabase.execSQL("CREATE TABLE widgetitem (_ID INTEGER PRIMARY KEY, position, type, state, title, subtitle, object_identifier, price, locname, data)");
    }

    /**
     * Lists every table from sqlite_master except android_metadata and sqlite_sequence, which
     * SQLite and Android keep for their own use, and drops the rest in the reverse of the order
     * the query returned.
     */
    public static void dropAllTables(SQLiteDatabase sQLiteDatabase) {
        ArrayList<String> tableNames = new ArrayList<>();
        Cursor query = sQLiteDatabase.query("sqlite_master", new String[]{"name"}, "type = ?", new String[]{"table"}, (String) null, (String) null, (String) null);
        try {
            while (query.moveToNext()) {
                int columnIndex = query.getColumnIndex("name");
                if (columnIndex > -1) {
                    tableNames.add(query.getString(columnIndex));
                }
            }
            tableNames.remove("android_metadata");
            tableNames.remove("sqlite_sequence");
        } finally {
            query.close();
        }
        Collections.reverse(tableNames);
        dropTables(sQLiteDatabase, tableNames);
    }

    public static void dropAllTriggers(SQLiteDatabase sQLiteDatabase) {
        ArrayList<String> triggerNames = new ArrayList<>();
        Cursor query = sQLiteDatabase.query("sqlite_master", new String[]{"name"}, "type = ?", new String[]{"trigger"}, (String) null, (String) null, (String) null);
        try {
            while (query.moveToNext()) {
                int columnIndex = query.getColumnIndex("name");
                if (columnIndex > -1) {
                    triggerNames.add(query.getString(columnIndex));
                }
            }
        } finally {
            query.close();
        }
        dropTriggers(sQLiteDatabase, triggerNames);
    }

    @SuppressLint({"NewApi"})
    public static void dropTables(SQLiteDatabase sQLiteDatabase, List<String> list) {
        for (String str : list) {
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + str);
        }
    }

    public static void dropTriggers(SQLiteDatabase sQLiteDatabase, List<String> list) {
        for (String str : list) {
            sQLiteDatabase.execSQL("DROP TRIGGER IF EXISTS " + str);
        }
    }

    /**
     * Reads a table's column names by querying it with limit 0, so no rows are fetched and only
     * the cursor's column list is used.
     */
    public static ArrayList getColumnNames(SQLiteDatabase sQLiteDatabase, String str) {
        ArrayList arrayList = new ArrayList();
        Cursor query = sQLiteDatabase.query(str, (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null, "0");
        try {
            String[] columnNames = query.getColumnNames();
            for (String columnName : columnNames) {
                arrayList.add(columnName);
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    @Override
    public final void onConfigure(SQLiteDatabase sQLiteDatabase) {
        super.onConfigure(sQLiteDatabase);
        if (sQLiteDatabase.getVersion() > 53) {
            sQLiteDatabase.setForeignKeyConstraintsEnabled(false);
        } else {
            sQLiteDatabase.setForeignKeyConstraintsEnabled(true);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onOpen(SQLiteDatabase sQLiteDatabase) {
        super.onOpen(sQLiteDatabase);
        sQLiteDatabase.needUpgrade(53);
        if (!sQLiteDatabase.isReadOnly()) {
            sQLiteDatabase.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Only _ID has a declared type; the other columns accept values of any type, and widget_id
        // PRIMARY KEY is not a rowid alias.
        sQLiteDatabase.execSQL("CREATE TABLE appwidget (widget_id PRIMARY KEY, width, height, type)");
        sQLiteDatabase.execSQL("CREATE TABLE widgetitem (_ID INTEGER PRIMARY KEY, position, type, state, title, subtitle, object_identifier, price, locname, data)");
    }

    @Override
    public final void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // A downgrade of any size keeps no data: triggers go first, then every table, and then the
        // two tables come back empty.
        dropAllTriggers(sQLiteDatabase);
        dropAllTables(sQLiteDatabase);
        sQLiteDatabase.execSQL("CREATE TABLE appwidget (widget_id PRIMARY KEY, width, height, type)");
        sQLiteDatabase.execSQL("CREATE TABLE widgetitem (_ID INTEGER PRIMARY KEY, position, type, state, title, subtitle, object_identifier, price, locname, data)");
    }

    @Override
    public final synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public final synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    // Does nothing, so the database stays open.
    @Override
    public final synchronized void close() {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        try {
            if (i > i2) {
                onDowngrade(sQLiteDatabase, i, i2);
                return;
            }
            // Older versions fall through and also run the steps of the later ones.
            switch (i) {
                // Example from 26: both tables are created, LAST_MANIFEST_SYNC is removed,
                // widgetitem is reset, the category tables are dropped, and the break at 44 leads
                // to the trigger drops. If a table already exists, its CREATE throws SQLException
                // and the catch below wipes everything.
                case 24:
                case 25:
                case 26:
                    sQLiteDatabase.execSQL("CREATE TABLE appwidget (widget_id PRIMARY KEY, width, height, type)");
                    sQLiteDatabase.execSQL("CREATE TABLE widgetitem (_ID INTEGER PRIMARY KEY, position, type, state, title, subtitle, object_identifier, price, locname, data)");
                case 27:
                case 28:
                case 29:
                    PreferenceStore.remove2(contextRef.get(), CustomerLanguageKey.LAST_MANIFEST_SYNC);
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                    resetWidgetTables(sQLiteDatabase);
                case 41:
                case 42:
                case 43:
                    dropTables(sQLiteDatabase, Arrays.asList("category", "category_product_relation"));
                // Starting at 44, only the trigger drops below run; versions 45 to 52 return with
                // no change.
                case 44:
                    break;
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                    return;
                // Any stored version under 24, or 53 and above, lands here and gets the full wipe.
                default:
                    dropAllTriggers(sQLiteDatabase);
                    dropAllTables(sQLiteDatabase);
                    sQLiteDatabase.execSQL("CREATE TABLE appwidget (widget_id PRIMARY KEY, width, height, type)");
                    sQLiteDatabase.execSQL("CREATE TABLE widgetitem (_ID INTEGER PRIMARY KEY, position, type, state, title, subtitle, object_identifier, price, locname, data)");
                    return;
            }
            // IF EXISTS lets this list name triggers that a given database never had.
            dropTriggers(sQLiteDatabase, Arrays.asList("fk_check_category_product_relation", "fk_delete_category", "fk_delete_category_product_relation_by_product_identifier", "fk_delete_category_product_relation_by_product_id", "fk_insert_category_product_relation_category", "fk_insert_category_product_relation_product", "fk_insert_favorite_favorite_product_id"));
        } catch (SQLException unused) {
            dropAllTriggers(sQLiteDatabase);
            dropAllTables(sQLiteDatabase);
            sQLiteDatabase.execSQL("CREATE TABLE appwidget (widget_id PRIMARY KEY, width, height, type)");
            sQLiteDatabase.execSQL("CREATE TABLE widgetitem (_ID INTEGER PRIMARY KEY, position, type, state, title, subtitle, object_identifier, price, locname, data)");
        }
    }

    public WidgetDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
