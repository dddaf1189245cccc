/*
 * Turns the whole `entitlementMeta` table into a list of Entitlement objects in one pass over a
 * single prepared statement. Column positions are looked up by name first. Each row is then
 * decoded into an EntitlementMeta: enum-like text columns go through EntitlementDao's conversion
 * functions, and the options and display-state columns go through `converter.converters`. Once all
 * rows are collected, a map keyed by id is handed to `converter.fillEntitlementContents` on the
 * same connection, and each meta is paired with whatever that map holds for its id. The statement
 * is closed on every exit path, including a thrown conversion error.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType

/**
 * Reads every [EntitlementMeta] row of the `entitlementMeta` table, ordered by `sortingIndex`,
 * each as an [Entitlement] with its content from `entitlementContent`, if it has any.
 */
class EntitlementMetaReader(
    val converter: EntitlementDao,
) : Function1<SQLiteConnection, List<Entitlement>> {

    /**
     * Runs the query and maps each row into an EntitlementMeta, keeping the `sortingIndex` order.
     * An empty table yields an empty list. A missing column throws before any row is read.
     */
    override fun invoke(_connection: SQLiteConnection): List<Entitlement> {
        val sql: String = "SELECT * FROM entitlementMeta ORDER BY sortingIndex"
        // The statement belongs to this call alone: it is opened here and closed in the finally
        // block, so a throw from any column lookup or converter still releases it.
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // Indices are resolved by column name once, before stepping, so the reader does not
            // depend on the order in which `SELECT *` returns columns; getColumnIndexOrThrow
            // throws if a name is absent.
            val _columnIndexOfStableId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSortingIndex: Int = getColumnIndexOrThrow(_stmt, "sortingIndex")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
            val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
            val _columnIndexOfProviderIconUrl: Int = getColumnIndexOrThrow(_stmt, "providerIconUrl")
            val _columnIndexOfLoadUrl: Int = getColumnIndexOrThrow(_stmt, "loadURL")
            val _columnIndexOfErrorUrl: Int = getColumnIndexOrThrow(_stmt, "errorURL")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "entitlementObjectType")
            val _columnIndexOfLoadingState: Int = getColumnIndexOrThrow(_stmt, "loadingState")
            val _columnIndexOfHttpStatus: Int = getColumnIndexOrThrow(_stmt, "httpStatus")
            val _columnIndexOfPurchasedAt: Int = getColumnIndexOrThrow(_stmt, "purchasedAt")
            val _columnIndexOfValidFrom: Int = getColumnIndexOrThrow(_stmt, "validFrom")
            val _columnIndexOfValidUntil: Int = getColumnIndexOrThrow(_stmt, "validUntil")
            val _columnIndexOfCurrentStatus: Int = getColumnIndexOrThrow(_stmt, "entitlementStatus")
            val _columnIndexOfBookingId: Int = getColumnIndexOrThrow(_stmt, "bookingId")
            val _columnIndexOfOptionsJson: Int = getColumnIndexOrThrow(_stmt, "entitlementOptions")
            val _columnIndexOfDisplayState: Int = getColumnIndexOrThrow(_stmt, "displayState")
            val _columnIndexOfBookeeType: Int = getColumnIndexOrThrow(_stmt, "bookeeType")
            // Rows are gathered as EntitlementMeta first and only wrapped into Entitlement at the
            // end, once their contents are known.
            val _result: MutableList<de.talnolor.data.ticketing.EntitlementMeta> = mutableListOf()
            while (_stmt.step()) {
                val _item: de.talnolor.data.ticketing.EntitlementMeta
                val _tmpStableId: String
                // The id is read without a NULL check, unlike most text columns below; it is also
                // the key used later for the content lookup.
                _tmpStableId = _stmt.getText(_columnIndexOfStableId)
                val _tmpSortingIndex: Int
                // SQLite hands back a 64-bit value and toInt keeps only its low 32 bits, so 5L
                // becomes 5 and 4294967301L also becomes 5.
                _tmpSortingIndex = _stmt.getLong(_columnIndexOfSortingIndex).toInt()
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpInfo: String?
                if (_stmt.isNull(_columnIndexOfInfo)) {
                    _tmpInfo = null
                } else {
                    _tmpInfo = _stmt.getText(_columnIndexOfInfo)
                }
                val _tmpPrice: String?
                if (_stmt.isNull(_columnIndexOfPrice)) {
                    _tmpPrice = null
                } else {
                    _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                }
                val _tmpProviderIconUrl: String?
                if (_stmt.isNull(_columnIndexOfProviderIconUrl)) {
                    _tmpProviderIconUrl = null
                } else {
                    _tmpProviderIconUrl = _stmt.getText(_columnIndexOfProviderIconUrl)
                }
                val _tmpLoadUrl: String?
                if (_stmt.isNull(_columnIndexOfLoadUrl)) {
                    _tmpLoadUrl = null
                } else {
                    _tmpLoadUrl = _stmt.getText(_columnIndexOfLoadUrl)
                }
                val _tmpErrorUrl: String?
                if (_stmt.isNull(_columnIndexOfErrorUrl)) {
                    _tmpErrorUrl = null
                } else {
                    _tmpErrorUrl = _stmt.getText(_columnIndexOfErrorUrl)
                }
                val _tmpType: EntitlementType?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    // A NULL column leaves the type null without calling the converter; only
                    // non-NULL text reaches EntitlementDao.toEntitlementType. Loading state,
                    // status and bookee type follow the same pattern.
                    _tmpType = EntitlementDao.toEntitlementType(_stmt.getText(_columnIndexOfType))
                }
                val _tmpLoadingState: EntitlementLoadingState?
                if (_stmt.isNull(_columnIndexOfLoadingState)) {
                    _tmpLoadingState = null
                } else {
                    _tmpLoadingState = EntitlementDao.toLoadingState(_stmt.getText(_columnIndexOfLoadingState))
                }
                val _tmpHttpStatus: Int
                // The status code and the three timestamps are read as plain numbers with no NULL
                // check, matching their non-nullable local types.
                _tmpHttpStatus = _stmt.getLong(_columnIndexOfHttpStatus).toInt()
                val _tmpPurchasedAt: Long
                _tmpPurchasedAt = _stmt.getLong(_columnIndexOfPurchasedAt)
                val _tmpValidFrom: Long
                _tmpValidFrom = _stmt.getLong(_columnIndexOfValidFrom)
                val _tmpValidUntil: Long
                _tmpValidUntil = _stmt.getLong(_columnIndexOfValidUntil)
                val _tmpCurrentStatus: EntitlementStatus?
                if (_stmt.isNull(_columnIndexOfCurrentStatus)) {
                    _tmpCurrentStatus = null
                } else {
                    _tmpCurrentStatus = EntitlementDao.toEntitlementStatus(_stmt.getText(_columnIndexOfCurrentStatus))
                }
                val _tmpBookingId: String?
                if (_stmt.isNull(_columnIndexOfBookingId)) {
                    _tmpBookingId = null
                } else {
                    _tmpBookingId = _stmt.getText(_columnIndexOfBookingId)
                }
                val _tmp_optionsJson: String?
                if (_stmt.isNull(_columnIndexOfOptionsJson)) _tmp_optionsJson = null else _tmp_optionsJson = _stmt.getText(_columnIndexOfOptionsJson)
                val _tmpEntitlementOptions: List<TicketOption>
                val _tmpConvertedOptions: List<TicketOption>? = converter.converters.toEntitlementOptions(_tmp_optionsJson)
                if (_tmpConvertedOptions == null) {
                    // A null result from the options converter aborts the whole read with an
                    // IllegalStateException; no partial list is returned, and the finally block
                    // still closes the statement.
                    error("Expected NON-NULL 'kotlin.collections.List<de.talnolor.ticketing.TicketOption>', but it was NULL.")
                } else {
                    _tmpEntitlementOptions = _tmpConvertedOptions
                }
                val _tmp_displayState: String?
                if (_stmt.isNull(_columnIndexOfDisplayState)) {
                    _tmp_displayState = null
                } else {
                    _tmp_displayState = _stmt.getText(_columnIndexOfDisplayState)
                }
                // The converter is also consulted for a NULL column value.
                val _tmpDisplayState: UsageClientMessage?
                _tmpDisplayState = converter.converters.toDisplayState(_tmp_displayState)
                val _tmpBookeeType: BookingType?
                if (_stmt.isNull(_columnIndexOfBookeeType)) {
                    _tmpBookeeType = null
                } else {
                    _tmpBookeeType = EntitlementDao.toBookeeType(_stmt.getText(_columnIndexOfBookeeType))
                }
                // Arguments are positional, so their order must match the EntitlementMeta
                // constructor's parameter order exactly; swapping two String columns would still
                // compile but mix up the fields.
                _item =
                    de.talnolor.data.ticketing.EntitlementMeta(
                        _tmpStableId,
                        _tmpSortingIndex,
                        _tmpName,
                        _tmpInfo,
                        _tmpPrice,
                        _tmpProviderIconUrl,
                        _tmpLoadUrl,
                        _tmpErrorUrl,
                        _tmpType,
                        _tmpLoadingState,
                        _tmpHttpStatus,
                        _tmpPurchasedAt,
                        _tmpValidFrom,
                        _tmpValidUntil,
                        _tmpCurrentStatus,
                        _tmpBookingId,
                        _tmpEntitlementOptions,
                        _tmpDisplayState,
                        _tmpBookeeType,
                    )
                _result.add(_item)
            }
            // The contents of all rows are read in one go, keyed by the entitlement id.
            val _contents: MutableMap<String, EntitlementContent?> = LinkedHashMap()
            // Every id is pre-seeded with null so the map's keys name exactly the entitlements to
            // load; LinkedHashMap keeps the sortingIndex order, and rows sharing an id collapse
            // into one key.
            for (_meta in _result) {
                _contents[_meta.id] = null
            }
            // This runs on the same connection while the statement is still open, before the
            // finally block closes it.
            converter.fillEntitlementContents(_connection, _contents)
            // The output order comes from _result, not from the map; an id whose entry is still
            // null yields an Entitlement with null content.
            return _result.map { Entitlement(it, _contents[it.id]) }
        } finally {
            _stmt.close()
        }
    }
}
