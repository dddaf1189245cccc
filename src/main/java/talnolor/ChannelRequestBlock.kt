/*
 * Serves as a one-argument callback whose behaviour depends on kind. Kind 0 receives a
 * DefaultRequest builder and sets its URL and headers (user agent, device identifier, language,
 * date) from a NetworkConfiguration in primary and an ApiClient in secondary; it returns Unit. Any
 * other kind receives an SQLiteConnection and looks up a channel row by the id string in primary.
 * It then has the RssDaoImpl in secondary attach that channel's items, and returns an
 * RssChannelWithItems, or null when no row matches.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssImage
import de.talnolor.data.rss.RssItem
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import java.time.ZoneOffset

// Kind 0 configures the default request; any other kind loads one RSS channel together with its items.
class ChannelRequestBlock(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : Function1<Any, Any?> {
    override fun invoke(it: Any): Any? = when (kind) {
        0 -> {
            // The casts throw ClassCastException if the caller pairs kind 0 with an argument of
            // the wrong type; nothing checks the types beforehand.
            val request = it as DefaultRequest.DefaultRequestBuilder
            val device = primary as NetworkConfiguration
            request.url(UrlSetupBlock(0, device))
            val userAgentConfiguration = device.userAgentConfiguration
            // Using set replaces any User-Agent already on the builder rather than adding a second
            // one. The value has the shape clientName/appVersion/mobileServiceApiVersion/key
            // (device; Android; operatingSystemVersion). For example, the fields app, 2.1, 5, abc,
            // Pixel and 14 give app/2.1/5/abc (Pixel; Android; 14).
            request.headers.set(
                HttpHeaders.UserAgent,
                "${userAgentConfiguration.clientName}/${userAgentConfiguration.appVersion}/" +
                    "${userAgentConfiguration.mobileServiceApiVersion}/${userAgentConfiguration.key} (" +
                    "${userAgentConfiguration.device}; Android; " +
                    userAgentConfiguration.operatingSystemVersion + ")",
            )
            request.header("Device-Identifier", device.deviceIdentifier)
            val client = secondary as ApiClient
            // The language falls back to "en" twice: once as the default handed to getString, and
            // once more through the elvis operator when getString still returns null.
            request.header(
                HttpHeaders.AcceptLanguage,
                ConfigurationHelper.getString(
                    client.languageProvider.configuration,
                    ConfigurationKey.CUSTOMER_LANGUAGE,
                    "en",
                ) ?: "en",
            )
            // The timestamp comes from the client's clock at the moment this block runs, converted
            // to UTC and formatted by the client's formatter.
            request.header(
                "X-Eos-Date",
                client.dateFormatter.format(client.instantProvider.clock.now().atOffset(ZoneOffset.UTC)),
            )
            // Kind 0 works only through side effects on the builder, so it returns Unit.
            Unit
        }

        else -> {
            val key = primary as String
            val itemDao = secondary as RssDaoImpl
            val receiver = it as SQLiteConnection
            // LIMIT 1 means the statement yields zero or one row. Both passes below read from this
            // same statement.
            val statement = receiver.prepare("SELECT * FROM channel WHERE id = ? LIMIT 1")
            try {
                var _argIndex: Int = 1
                // SQLite bind parameters are numbered from 1, so index 1 is the single ?
                // placeholder.
                statement.bindText(_argIndex, key)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(statement, "name")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(statement, "url")
                val _columnIndexOfLink: Int = getColumnIndexOrThrow(statement, "link")
                val _columnIndexOfSubscribable: Int = getColumnIndexOrThrow(statement, "subscribable")
                val _columnIndexOfAutomaticDisplay: Int = getColumnIndexOrThrow(statement, "automaticDisplay")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(statement, "description")
                val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(statement, "publishDate")
                val _columnIndexOfListPosition: Int = getColumnIndexOrThrow(statement, "listPosition")
                val _columnIndexOfPushId: Int = getColumnIndexOrThrow(statement, "pushId")
                val _columnIndexOfHasSubscribed: Int = getColumnIndexOrThrow(statement, "hasSubscribed")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(statement, "image_url")
                val _columnIndexOfImageExternalUrl: Int = getColumnIndexOrThrow(statement, "image_externalUrl")
                val _columnIndexOfImageData: Int = getColumnIndexOrThrow(statement, "image_data")
                // The first pass collects each channel id into a map of empty item lists. The
                // containsKey check keeps a list that already exists from being replaced.
                val _collectionItem: AnimatorList<String, MutableList<RssItem>> = AnimatorList()
                while (statement.step()) {
                    val _tmpKey: String = statement.getText(_columnIndexOfId)
                    if (!_collectionItem.containsKey(_tmpKey)) {
                        _collectionItem.put(_tmpKey, ArrayList())
                    }
                }
                // reset rewinds the statement so the row can be stepped again after the first
                // pass. Without it, the second step would find no row.
                statement.reset()
                // The DAO is expected to fill the lists in the map with the items that belong to
                // each collected channel id. This has to happen before the channel object is
                // built.
                itemDao.readItemsByChannel(receiver, _collectionItem)
                var _result: RssChannelWithItems? = null
                // Only the first row is read into an object; with LIMIT 1 there is no other. When
                // the table has no matching row, the result stays null.
                if (statement.step()) {
                    val _tmpId: String
                    _tmpId = statement.getText(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = statement.getText(_columnIndexOfName)
                    val _tmpUrl: String
                    _tmpUrl = statement.getText(_columnIndexOfUrl)
                    val _tmpLink: String?
                    if (statement.isNull(_columnIndexOfLink)) {
                        _tmpLink = null
                    } else {
                        _tmpLink = statement.getText(_columnIndexOfLink)
                    }
                    val _tmpSubscribable: Boolean
                    val _subscribableFlag: Int
                    // Booleans are stored as integers, and any non-zero value reads as true.
                    _subscribableFlag = statement.getLong(_columnIndexOfSubscribable).toInt()
                    _tmpSubscribable = _subscribableFlag != 0
                    val _tmpAutomaticDisplay: Boolean
                    val _automaticDisplayFlag: Int
                    _automaticDisplayFlag = statement.getLong(_columnIndexOfAutomaticDisplay).toInt()
                    _tmpAutomaticDisplay = _automaticDisplayFlag != 0
                    val _tmpDescription: String?
                    if (statement.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                    }
                    val _tmpPublishDate: Long
                    _tmpPublishDate = statement.getLong(_columnIndexOfPublishDate)
                    val _tmpListPosition: Int
                    _tmpListPosition = statement.getLong(_columnIndexOfListPosition).toInt()
                    // The image is null only when all three image columns are SQL NULL. If at
                    // least one has a value, an RssImage is built, and its absent parts are left
                    // null.
                    val _tmpImage: RssImage?
                    if (
                        statement.isNull(_columnIndexOfImageUrl) &&
                        statement.isNull(_columnIndexOfImageExternalUrl) &&
                        statement.isNull(_columnIndexOfImageData)
                    ) {
                        _tmpImage = null
                    } else {
                        val _tmpImage_url: String?
                        if (statement.isNull(_columnIndexOfImageUrl)) {
                            _tmpImage_url = null
                        } else {
                            _tmpImage_url = statement.getText(_columnIndexOfImageUrl)
                        }
                        val _tmpImage_externalUrl: String?
                        if (statement.isNull(_columnIndexOfImageExternalUrl)) {
                            _tmpImage_externalUrl = null
                        } else {
                            _tmpImage_externalUrl = statement.getText(_columnIndexOfImageExternalUrl)
                        }
                        val _tmpImage_data: ByteArray?
                        if (statement.isNull(_columnIndexOfImageData)) {
                            _tmpImage_data = null
                        } else {
                            _tmpImage_data = statement.getBlob(_columnIndexOfImageData)
                        }
                        _tmpImage =
                            RssImage(
                                url = _tmpImage_url,
                                externalUrl =
                                    _tmpImage_externalUrl,
                                data = _tmpImage_data,
                            )
                    }
                    val _tmpPushId: String
                    _tmpPushId = statement.getText(_columnIndexOfPushId)
                    val _tmpHasSubscribed: Boolean
                    val _hasSubscribedFlag: Int
                    _hasSubscribedFlag = statement.getLong(_columnIndexOfHasSubscribed).toInt()
                    _tmpHasSubscribed = _hasSubscribedFlag != 0
                    // getValue cannot miss here because the same id was put into the map during
                    // the first pass. The items list the DAO filled becomes the channel's items.
                    _collectionItem.getValue(statement.getText(_columnIndexOfId))
                        .let { _tmpItems: MutableList<RssItem> ->
                            _result =
                                RssChannelWithItems(
                                    channel =
                                        RssChannel(
                                            id = _tmpId,
                                            name = _tmpName,
                                            url = _tmpUrl,
                                            link = _tmpLink,
                                            subscribable = _tmpSubscribable,
                                            automaticDisplay = _tmpAutomaticDisplay,
                                            description = _tmpDescription,
                                            publishDate = _tmpPublishDate,
                                            listPosition = _tmpListPosition,
                                            image = _tmpImage,
                                            pushId = _tmpPushId,
                                            hasSubscribed = _tmpHasSubscribed,
                                        ),
                                    items = _tmpItems,
                                )
                        }
                } else {
                    _result = null
                }
                _result
            } finally {
                // The finally block closes the statement whether reading succeeds, returns null,
                // or throws.
                statement.close()
            }
        }
    }
}
