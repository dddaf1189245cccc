/*
 * Stores string key-value pairs in the KeyValuePair table through Room. Lookups and deletes match
 * on the key column, while inserts write key, scope and value through a nested insert adapter.
 * Each operation runs inside performSuspending on the connection it is given. Every hand-prepared
 * statement is closed in a finally block, even when binding or stepping throws.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.talnolor.app.dataflow.objectcache.KeyValuePair

internal class KeyValuePairDao(val database: RoomDatabase) : KeyValuePairStore {

    override suspend fun findByKey(key: String): Any? {
        // Runs as a read; a missing key, or a stored SQL NULL, yields null.
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT value FROM KeyValuePair WHERE `key` = ?")
            try {
                statement.bindText(1, key)
                // Only the first matching row is read; step() returning false means no row
                // matched.
                if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun insert(keyValuePair: KeyValuePair) {
        // Writes go through the insert adapter with the write flags, not through the read path.
        performSuspending(database, false, true) { connection ->
            __insertAdapterOfKeyValuePair.insert(connection, keyValuePair)
        }
    }

    override suspend fun deleteByKey(key: String) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM KeyValuePair WHERE `key` = ?")
            try {
                statement.bindText(1, key)
                // A single step runs the delete; a key that does not exist removes no rows and
                // raises nothing here.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    val __insertAdapterOfKeyValuePair = KeyValuePairInsertAdapter()

    class KeyValuePairInsertAdapter : EntityInsertAdapter<KeyValuePair>() {

        override fun createQuery(): String {
            // INSERT OR ABORT makes an insert that violates a constraint, such as a duplicate key,
            // fail instead of replacing the stored row.
            return "INSERT OR ABORT INTO `KeyValuePair` (`key`,`scope`,`value`) VALUES (?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: KeyValuePair) {
            // Placeholders are 1-based and are bound in the same order as the columns listed in
            // createQuery.
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.scope)
            statement.bindText(3, entity.value)
        }
    }
}
