/*
 * Empties the product table on a given connection by running a single DELETE statement.
 */
package talnolor

internal class ProductDeleteAllTransaction : UnaryFunction<SqlConnection, Unit> {
    override fun invoke(_connection: SqlConnection) {
        val _stmt: SqlStatement = _connection.prepare("DELETE FROM product")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
