/*
 * Looks up columns of SQL statements by name, and creates and caches a view model scope. A lookup
 * scans the column names in order for an exact match, then tries again with the name wrapped in
 * backticks. The throwing variant lists every available column when both attempts fail. The scope
 * is stored in the closeables under a fixed key while a shared lock is held, so repeated calls
 * return the same instance.
 */
package talnolor

public object ColumnIndexes {
    @JvmStatic
    public fun SqlStatement.getColumnIndex(name: String): Int {
        val index = columnIndexOf(name)
        if (index >= 0) return index

        // The second attempt matches a column declared with backtick quoting, so id also finds
        // `id`.
        val indexEscaped = columnIndexOf("`" + name + "`")
        return if (indexEscaped >= 0) indexEscaped else -1
    }

    @JvmStatic
    public fun SqlStatement.columnIndexOf(name: String): Int {
        if (this is StubStatement)
            // Name lookup always fails on stub statements
            throw NullPointerException()
        else {
            repeat(getColumnCount()) { i ->
                val cname = getColumnName(i)
                // The comparison is exact and case-sensitive, and the first matching position wins
                // when names repeat.
                if (name.equals(cname)) return i
            }
            return -1
        }
    }

    @JvmStatic
    public fun getColumnIndexOrThrow(stmt: SqlStatement, name: String): Int {
        val index = stmt.getColumnIndex(name)
        if (index >= 0) return index

        val columnCount = stmt.getColumnCount()
        val availableColumns = buildList(columnCount) {
            repeat(columnCount) { idx ->
                add(stmt.getColumnName(idx))
            }
        }

        throw IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + availableColumns.joinToString() + "]")
    }

    @JvmField
    public val LOCK = MonitorLock()

    @JvmStatic
    public fun ViewModelCloseables.getViewModelScope(): ViewModelScope {
        // Holding the lock makes the check and the add one atomic step, so concurrent callers
        // cannot create two scopes.
        synchronized(LOCK) {
            var scope = getCloseable(JOB_KEY) as ViewModelScope?
            if (scope == null) {
                // Starts from EMPTY and keeps it if fetching the immediate main dispatcher throws
                // a missing-implementation or illegal-state error.
                var context = MainDispatchers.EMPTY
                try {
                    // Prefer the immediate main dispatcher when one is available
                    DispatcherRegistry.DEFAULT
                    context = MainDispatcherHolder.dispatcher.getImmediate()
                } catch (e: MissingImplementationError) {
                } catch (e: IllegalStateException) {
                }
                scope = ViewModelScope(context.plus(SupervisorJobs.create()))
                addCloseable(JOB_KEY, scope)
            }
            return scope
        }
    }

    private const val JOB_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
}
