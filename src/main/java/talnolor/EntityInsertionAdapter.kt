/*
 * Writes entities through one prepared statement built from sql(), with bind filling its
 * parameters for each entity. Every method returns at once on a null argument and closes its
 * statement through use. The loops skip null items and reset the statement between rows so the
 * same statement runs once per item.
 */
package talnolor

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class EntityInsertionAdapter<T> {
    abstract fun bind(statement: SQLiteStatement, value: T)

    abstract fun sql(): String

    fun writeAll(connection: SQLiteConnection, entities: Iterable<T>?) {
        entities ?: return
        val stmt = connection.prepare(sql())
        stmt.use {
            for (item in entities) {
                item ?: continue
                bind(stmt, item)
                stmt.step()
                // reset puts the statement back at its start, so the next item's bindings run as a
                // new execution.
                stmt.reset()
            }
        }
    }

    fun writeOne(connection: SQLiteConnection, entity: T?) {
        entity ?: return
        val stmt = connection.prepare(sql())
        stmt.use {
            bind(stmt, entity)
            stmt.step()
        }
    }

    fun writeArray(connection: SQLiteConnection, entities: Array<out T>?) {
        entities ?: return
        val stmt = connection.prepare(sql())
        stmt.use {
            for (item in entities) {
                item ?: continue
                bind(stmt, item)
                stmt.step()
                stmt.reset()
            }
        }
    }

    // Returns the row id of the inserted entity, or -1 when nothing was inserted
    fun insertAndGetId(connection: SQLiteConnection, entity: T?): Long {
        entity ?: return -1
        val stmt = connection.prepare(sql())
        stmt.use {
            bind(stmt, entity)
            stmt.step()
        }
        // When the statement changed no rows, this returns -1 instead of reading
        // last_insert_rowid. That function reports the most recent successful insert on the
        // connection, which would be an earlier row.
        if (getTotalChangedRows(connection) == 0) return -1
        val idStmt = connection.prepare("SELECT last_insert_rowid()")
        idStmt.use {
            idStmt.step()
            return idStmt.getLong(0)
        }
    }
}
