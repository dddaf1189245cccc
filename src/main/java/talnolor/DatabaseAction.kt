/*
 * Runs a SQLite action chosen by type: 0 deletes every customer_storage row and closes its
 * statement, while other values step the given statement.
 */
package talnolor

class DatabaseAction(private val type: Int) : UnaryFunction<Any?, Any?> {

	override operator fun invoke(it: Any?): Any? =
			when (type) {
			0 -> {
				val statement = (it as SqlConnection).prepare("DELETE FROM customer_storage")
				try {
					statement.step()
				} finally {
					statement.close()
				}
				Unit
			}
			else -> (it as SqliteStatement).step()
		}
}
