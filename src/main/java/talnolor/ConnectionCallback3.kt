/*
 * Inserts the given items through the holder's insertAdapter on whichever SQLite connection the
 * callback is invoked with.
 */
package talnolor

import java.util.ArrayList

class ConnectionCallback3(
    val holder: ItemDaoImpl,
    val items: ArrayList<*>
) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        holder.insertAdapter.insert(conn, items)
    }
}
