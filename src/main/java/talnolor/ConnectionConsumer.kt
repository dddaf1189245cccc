/*
 * A function object that, given a SqlConnection, inserts the held items through the handler's
 * insertAdapter on that connection.
 */
package talnolor

class ConnectionConsumer(
    private val handler: EntityDao,
    private val items: ArrayList<Any?>,
) : (SqlConnection) -> Unit {

    override fun invoke(_connection: SqlConnection) {
        handler.insertAdapter.insert(
            _connection,
            items,
        )
    }
}
