/*
 * When invoked with a SqlConnection, passes it and the held items to the repository adapter's
 * insertAll and returns Unit.
 */
package talnolor

private class ConnectionWriteLambda(
    private val repository: HtaccessDaoImpl,
    private val items: ArrayList<*>
) : UnaryFunction<SqlConnection, Unit> {
    override fun invoke(_connection: SqlConnection): Unit {
        repository.adapter.insertAll(_connection, items)
        return Unit
    }
}
