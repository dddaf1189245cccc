/*
 * Connection block that inserts its stored RSS items through the owning DAO's insert adapter on
 * the given connection.
 */
package talnolor

import kotlin.Unit
import androidx.sqlite.SQLiteConnection
import de.talnolor.data.rss.RssItem

class RssItemSender(
    private val owner: RssDaoImpl,
    private val items: Array<out RssItem>
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        owner.itemInsertAdapter.insert(connection, items)
    }
}
