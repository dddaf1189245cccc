package talnolor

import androidx.sqlite.SQLiteConnection

// Inserts the rows through the insert adapter of the DAO selected by kind.
class ConnectionAction2(
    private val target: Any,
    private val args: ArrayList<Any?>,
    private val kind: Int,
) : Function1<SQLiteConnection, Unit> {

    /**
     * kind 0 selects HolidayDao and any other value selects SemesterDaoImpl. The cast throws if
     * target does not match kind.
     */
    override fun invoke(_connection: SQLiteConnection): Unit {
        when (kind) {
            0 -> return (target as HolidayDao).insertAdapter.insert(_connection, args)
            else -> return (target as SemesterDaoImpl).insertionAdapter.insert(_connection, args)
        }
    }
}
