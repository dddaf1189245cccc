/*
 * Database driver that runs SQL through statements cached by integer identifier and notifies
 * listeners registered per query key. It is built over exactly one of an open helper or a
 * database, and the connection is created lazily. Every query path goes through useStatement,
 * which reuses or creates a statement, binds parameters, runs a block, then recaches or closes the
 * statement. The nested callback creates the IndexedData table when the database is first created.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

class SqlDriver(val openHelper: SqlOpenHelper?, database: SqlDatabase?, cacheSize: Int) : TicketStore {
    val transaction: ThreadLocal<ObserverSetHolder>

    val connection: Lazy<SQLiteConnection>

    val statementCache: CloseableLruCache

    val listeners: LinkedHashMap<String, Set<Callback2>>

    /**
     * Wraps an already open database with a statement cache of size 1.
     */
    constructor(database: SqlDatabase) : this(null, database, 1)

    init {
        // Passing both sources, or neither, throws IllegalArgumentException.
        require((openHelper != null) != (database != null))

        this.transaction = ThreadLocal()
        this.connection = lazy(NativeConnection(this, database))
        this.statementCache = CloseableLruCache(cacheSize)
        this.listeners = LinkedHashMap()
    }

    override
    fun insertEntry(identifier: Int?, sql: String, parameters: Function1<EntryProducer?, Unit>?): QueryResult.Value<Any?>
        = QueryResult.Value(useStatement(identifier, StatementFactory(this, sql), parameters) { it.execute() })

    fun <T> useStatement(identifier: Int?, statementProvider: Function0<SqlStatement>, parameterBinder: Function1<EntryProducer?, Unit>?, block: Function1<SqlStatement, T>): T {
        // The cached statement is removed, not just read, so a nested call with the same
        // identifier gets a fresh statement from the provider instead of the one in use.
        val cached: SqlStatement? = if (identifier != null) statementCache.remove(identifier) else null
        val statement: SqlStatement = cached ?: statementProvider()

        try {
            parameterBinder?.invoke(statement)

            return block(statement)
        } finally {
            if (identifier != null) {
                // Whatever put returns, such as a statement displaced under the same identifier,
                // is closed. A null identifier marks a one-off statement that is closed right
                // away.
                statementCache.put(identifier, statement)?.close()
            } else {
                statement.close()
            }
        }
    }

    override
    fun close() {
        statementCache.evictAll()

        if (openHelper != null) {
            openHelper.close()
        } else {
            // Reading connection.value forces the lazy connection, so closing opens it first if it
            // was never used.
            connection.value.close()
        }
    }

    override
    fun getStore(): ObserverSetHolder? = transaction.get()

    override
    fun updateEntry(identifier: Int?, sql: String, mapper: Function1<SqlCursor?, Unit>, i: Int, t: Function1<EntryProducer?, Unit>?): QueryResult.Value<Any?>
        = QueryResult.Value(useStatement(identifier, StatementFactory2(sql, this, i), t) { it.execute(mapper) })

    override
    /**
     * Gathers listeners for all keys into one set under the map lock, so a callback registered
     * under several keys runs once. The callbacks are then invoked outside the lock.
     */
    fun deleteEntries(vararg queryKeys: String) {
        val listenersToNotify: MutableSet<Callback2>  = linkedSetOf()

        // get listeners
        synchronized(listeners) {
            queryKeys.forEach { queryKey ->
                listeners[queryKey]?.let { callbackSet ->
                    listenersToNotify.addAll(callbackSet)
                }
            }
        }

        // notify listeners
        listenersToNotify.forEach { it.onComplete() }
    }

    /**
     * Passes version 1 to the helper callback base.
     */
    class SqlSchemaCallback(vararg callbacks: SqlCallback) : SqlOpenHelper.Callback(1) {
        val schema: DriverDatabase.Schema
            = DriverDatabase.Schema

        val callbacks: Array<out SqlCallback>
            =  callbacks

        override
        fun onCreate(db: SqlDatabase) {
            val driver = SqlDriver(db)

            // Both DDL statements run through a temporary driver with no identifier, so neither is
            // cached.
            driver.insertEntry(null, "CREATE TABLE IndexedData (\n    id INTEGER PRIMARY KEY,\n    collection TEXT NOT NULL,\n    key TEXT NOT NULL,\n    formatVersion INTEGER NOT NULL,\n    value TEXT NOT NULL\n)", null)
            // Makes each (collection, key) pair unique across rows.
            driver.insertEntry(null, "CREATE UNIQUE INDEX index_IndexedData_collection_key ON IndexedData (collection, key)", null)
        }

        override
        fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
            val driver = SqlDriver(db)
            val migrationCallbacks = callbacks.copyOf(callbacks.size)

            // The schema is at version 1, so there are no migration statements to run.
        }
    }
}
