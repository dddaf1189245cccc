/*
 * A function object that passes each SqlConnection it receives, together with its connections
 * list, to the store's dao insert.
 */
package talnolor

class ConnectionCallback(
    val store: ConnectionStore,
    val connections: ArrayList<Any?>
): (SqlConnection) -> Unit {
    override fun invoke(sqlConnection: SqlConnection) {
        this.store.dao.insert(sqlConnection, connections)
    }
}
