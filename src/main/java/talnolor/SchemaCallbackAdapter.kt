/*
 * Runs the given Migration2 callback on the database when it is first created.
 */
package talnolor

import androidx.sqlite.db.SupportSQLiteDatabase

class SchemaCallbackAdapter(private val callback: Migration2) : AppDatabaseBase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        callback(db)
    }
}
