package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType

/**
 * The Room access to the ShortcutCandidate table of [de.talnolor.data.AppDatabase]. Writes run in
 * a transaction, reads without one.
 */
class ShortcutCandidateDao(
    private val database: RoomDatabase
) : ShortcutDao {

    /** Inserts candidates, replacing a stored one with the same system id. */
    val insertAdapter = object : EntityInsertAdapter<ShortcutCandidate>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ShortcutCandidate` (`systemId`,`type`,`key`,`payload`,`registered`,`priority`,`lastUsage`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ShortcutCandidate) {
            statement.bindText(1, entity.systemId)
            statement.bindText(2, ShortcutTypeConverter.enumToString(entity.type))
            statement.bindText(3, entity.key)
            val payload = entity.payload
            if (payload == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, payload)
            }
            statement.bindLong(5, if (entity.registered) 1L else 0L)
            statement.bindLong(6, entity.priority.toLong())
            val lastUsage = entity.lastUsage?.time
            if (lastUsage == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, lastUsage)
            }
        }
    }

    /** Marks the stored candidates with the given system ids as registered with the launcher. */
    override suspend fun addCandidates(systemIds: List<String>) {
        val sql = StringBuilder("UPDATE ShortcutCandidate SET registered = 1 WHERE systemId IN (")
        appendPlaceholders(sql, systemIds.size)
        sql.append(")")
        performSuspending(database, false, true) { connection ->
            execute(connection, sql.toString(), systemIds)
        }
    }

    /**
     * Deletes every candidate of [shortcutType] and returns how many were deleted, so that the
     * caller syncs the launcher only when some were.
     */
    override suspend fun addShortcut(shortcutType: ShortcutType): Int =
        performSuspending(database, false, true) { connection ->
            execute(connection, "DELETE FROM ShortcutCandidate WHERE type = ?", listOf(shortcutType.name))
            getTotalChangedRows(connection)
        }

    override suspend fun addShortcuts(shortcutCandidateArr: Array<ShortcutCandidate>) {
        performSuspending(database, false, true, ConnectionShortcutWriter(this, shortcutCandidateArr))
    }

    /** Deletes the candidate of [shortcutType] with the key [str]. */
    override suspend fun deleteShortcut(shortcutType: ShortcutType, str: String) {
        performSuspending(database, false, true) { connection ->
            execute(connection, "DELETE FROM ShortcutCandidate WHERE type = ? AND `key` = ?", listOf(shortcutType.name, str))
        }
    }

    /**
     * The candidates to publish as dynamic shortcuts: those with a request to open, highest
     * priority first and, among equal ones, the most recently used, at most
     * [MAX_DYNAMIC_SHORTCUTS].
     */
    override suspend fun getShortcuts(): List<ShortcutCandidate> =
        performSuspending(
            database, true, false,
            ShortcutQueryFunction(
                "SELECT * FROM ShortcutCandidate WHERE payload IS NOT NULL ORDER BY priority DESC, lastUsage DESC LIMIT $MAX_DYNAMIC_SHORTCUTS",
                emptyList()
            )
        )

    /** The stored candidates among the given system ids. */
    override suspend fun removeShortcuts(systemIds: List<String>): List<ShortcutCandidate> {
        val sql = StringBuilder("SELECT * FROM ShortcutCandidate WHERE systemId IN (")
        appendPlaceholders(sql, systemIds.size)
        sql.append(")")
        return performSuspending(database, true, false, ShortcutQueryFunction(sql.toString(), systemIds))
    }

    /** Marks exactly the candidates with the given system ids as registered with the launcher. */
    override suspend fun replaceCandidates(systemIds: List<String>) {
        val sql = StringBuilder("UPDATE ShortcutCandidate SET registered = (systemId IN (")
        appendPlaceholders(sql, systemIds.size)
        sql.append("))")
        performSuspending(database, false, true) { connection ->
            execute(connection, sql.toString(), systemIds)
        }
    }

    /** Deletes the candidate of [shortcutType] with the system id [str]. */
    override suspend fun updateShortcut(shortcutType: ShortcutType, str: String) {
        performSuspending(database, false, true) { connection ->
            execute(connection, "DELETE FROM ShortcutCandidate WHERE type = ? AND systemId = ?", listOf(shortcutType.name, str))
        }
    }

    /** Runs the statement [sql] with the text arguments [args], bound in order. */
    private fun execute(connection: SQLiteConnection, sql: String, args: List<String>) {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
            statement.step()
        } finally {
            statement.close()
        }
    }

    companion object {
        /** The launcher shows at most four shortcuts of an app. */
        const val MAX_DYNAMIC_SHORTCUTS = 4
    }
}
