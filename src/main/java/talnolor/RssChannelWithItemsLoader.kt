/*
 * Loads one RSS channel and its items by id, as a function applied to an open SQLite connection.
 * The same statement is stepped twice. The first pass collects channel ids into a map of empty
 * item lists, which itemLoader.readItemsByChannel receives. After a reset, the second pass reads
 * the row into an RssChannel and takes its item list from that map. It returns null when no
 * channel has the id, and the statement is closed in the finally block even when reading fails.
 */
package talnolor

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssImage
import de.talnolor.data.rss.RssItem

class RssChannelWithItemsLoader(val channelId: String, val itemLoader: RssDaoImpl) :
    (SQLiteConnection) -> RssChannelWithItems? {
    override fun invoke(p1: SQLiteConnection): RssChannelWithItems? {
        // LIMIT 1 means at most one row, so the map gets at most one key.
        val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM channel WHERE id = ? LIMIT 1")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, channelId)
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
            val _columnIndexOfUrl: Int = getColumnIndex(_stmt, "url")
            val _columnIndexOfLink: Int = getColumnIndex(_stmt, "link")
            val _columnIndexOfSubscribable: Int = getColumnIndex(_stmt, "subscribable")
            val _columnIndexOfAutomaticDisplay: Int = getColumnIndex(_stmt, "automaticDisplay")
            val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
            val _columnIndexOfPublishDate: Int = getColumnIndex(_stmt, "publishDate")
            val _columnIndexOfListPosition: Int = getColumnIndex(_stmt, "listPosition")
            val _columnIndexOfPushId: Int = getColumnIndex(_stmt, "pushId")
            val _columnIndexOfHasSubscribed: Int = getColumnIndex(_stmt, "hasSubscribed")
            val _columnIndexOfUrl_1: Int = getColumnIndex(_stmt, "image_url")
            val _columnIndexOfExternalUrl: Int = getColumnIndex(_stmt, "image_externalUrl")
            val _columnIndexOfData: Int = getColumnIndex(_stmt, "image_data")
            // Keyed by channel id; each value list is the one later placed in the result.
            val _collectionItemsByChannel: ArrayMap<String, MutableList<RssItem>> =
                ArrayMap<String, MutableList<RssItem>>()
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionItemsByChannel.containsKey(_tmpKey)) {
                    _collectionItemsByChannel.put(_tmpKey, ArrayList<RssItem>())
                }
            }
            // Rewinding lets the second step re-read the same row; the bound channelId stays bound
            // across the reset.
            _stmt.reset()
            // This must run before the row is read, because the result uses the lists from this
            // same map, so anything readItemsByChannel adds there ends up in the result.
            itemLoader.readItemsByChannel(p1, _collectionItemsByChannel)
            val _result: RssChannelWithItems?
            if (_stmt.step()) {
                val _tmpId: String = _stmt.getText(_columnIndexOfId)
                val _tmpName: String = _stmt.getText(_columnIndexOfName)
                val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
                val _tmpLink: String?
                if (_stmt.isNull(_columnIndexOfLink)) {
                    _tmpLink = null
                } else {
                    _tmpLink = _stmt.getText(_columnIndexOfLink)
                }
                val _tmpSubscribable: Boolean
                // Integer flags count as true for any nonzero value, so 2 gives true and only 0
                // gives false.
                _tmpSubscribable = _stmt.getLong(_columnIndexOfSubscribable).toInt() != 0
                val _tmpAutomaticDisplay: Boolean
                _tmpAutomaticDisplay = _stmt.getLong(_columnIndexOfAutomaticDisplay).toInt() != 0
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpPublishDate: Long
                _tmpPublishDate = _stmt.getLong(_columnIndexOfPublishDate)
                val _tmpListPosition: Int
                _tmpListPosition = _stmt.getLong(_columnIndexOfListPosition).toInt()
                val _tmpPushId: String = _stmt.getText(_columnIndexOfPushId)
                val _tmpHasSubscribed: Boolean
                _tmpHasSubscribed = _stmt.getLong(_columnIndexOfHasSubscribed).toInt() != 0
                // The image is null only when all three image columns are NULL. For example, a row
                // with only image_data set yields an RssImage with null url and externalUrl.
                val _tmpImage: RssImage?
                if (_stmt.isNull(_columnIndexOfUrl_1) && (_stmt.isNull(
                        _columnIndexOfExternalUrl
                    ) && _stmt.isNull(
                        _columnIndexOfData
                    ))
                ) {
                    _tmpImage = null
                } else {
                    val _tmpImage_url: String?
                    if (_stmt.isNull(_columnIndexOfUrl_1)) {
                        _tmpImage_url = null
                    } else {
                        _tmpImage_url = _stmt.getText(_columnIndexOfUrl_1)
                    }
                    val _tmpImage_externalUrl: String?
                    if (_stmt.isNull(_columnIndexOfExternalUrl)) {
                        _tmpImage_externalUrl = null
                    } else {
                        _tmpImage_externalUrl = _stmt.getText(_columnIndexOfExternalUrl)
                    }
                    val _tmpImage_data: ByteArray?
                    if (_stmt.isNull(_columnIndexOfData)) {
                        _tmpImage_data = null
                    } else {
                        _tmpImage_data = _stmt.getBlob(_columnIndexOfData)
                    }
                    _tmpImage = RssImage(_tmpImage_url, _tmpImage_externalUrl, _tmpImage_data)
                }
                val _tmpChannel: RssChannel =
                    RssChannel(_tmpId, _tmpName, _tmpUrl, _tmpLink, _tmpSubscribable, _tmpAutomaticDisplay, _tmpDescription, _tmpPublishDate, _tmpListPosition, _tmpImage, _tmpPushId, _tmpHasSubscribed)
                val _tmpItemsCollection: MutableList<RssItem>
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                // The key was added during the first pass over this same row, so getValue finds
                // it.
                _tmpItemsCollection = _collectionItemsByChannel.getValue(_tmpKey_1)
                _result = RssChannelWithItems(_tmpChannel, _tmpItemsCollection)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
