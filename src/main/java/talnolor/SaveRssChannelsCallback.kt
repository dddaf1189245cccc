package talnolor

import kotlin.Unit
import androidx.sqlite.SQLiteConnection
import de.talnolor.data.rss.RssChannel

/**
 * Callback that inserts all given RSS channels on the supplied SQLite connection through the DAO's
 * insert adapter.
 */
class SaveRssChannelsCallback(
    private val service: RssDaoImpl,
    private val channels: Array<out RssChannel>
) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        service.channelInsertAdapter.insert(db, channels)
    }
}
