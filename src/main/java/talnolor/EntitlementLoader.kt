/*
 * Reads one entitlementMeta row by id and joins it with its content into an Entitlement. invoke
 * prepares a statement and binds the id, then steps through every matching row to collect the ids
 * as map keys. It resets the statement and passes that map to mapper.fillEntitlementContents.
 * Stepping again, it builds the meta from the first row and looks up the content in the same map.
 * Text columns become typed values through EntitlementDao's static converters and through
 * mapper.converters, and the finally block closes the statement on every path.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType

/**
 * Loads the entitlement with id [connectionQuery] from the database connection passed to [invoke].
 *
 * It does:
 * - load the entitlement meta data
 * - load the content of the entitlement
 *
 * and returns a new [Entitlement], or null if there is none with this id.
 */
class EntitlementLoader(
    private val connectionQuery: String,
    private val mapper: EntitlementDao // used for loading the contents
) : (SQLiteConnection) -> Entitlement? {

    /**
     * Runs a single query on the given connection.
     */
    override fun invoke(connection: SQLiteConnection): Entitlement? {
        // Every column is selected so that each value below can be found by its column name.
        val statement = connection.prepare("SELECT * FROM entitlementMeta WHERE id = ?")
        try {
            // Binding indices are 1-based, so index 1 is the single placeholder in the query.
            statement.bindText(1, connectionQuery)

            // Indices are resolved once by name before any stepping. getColumnIndexOrThrow throws
            // when a name is missing from the result, so a schema mismatch fails here rather than
            // partway through reading a row.
            val idColumn = getColumnIndexOrThrow(statement, "id")
            val sortingIndexColumn = getColumnIndexOrThrow(statement, "sortingIndex")
            val nameColumn = getColumnIndexOrThrow(statement, "name")
            val infoColumn = getColumnIndexOrThrow(statement, "info")
            val priceColumn = getColumnIndexOrThrow(statement, "price")
            val providerIconUrlColumn = getColumnIndexOrThrow(statement, "providerIconUrl")
            val loadUrlColumn = getColumnIndexOrThrow(statement, "loadURL")
            val errorUrlColumn = getColumnIndexOrThrow(statement, "errorURL")
            val objectTypeColumn = getColumnIndexOrThrow(statement, "entitlementObjectType")
            val loadingStateColumn = getColumnIndexOrThrow(statement, "loadingState")
            val httpStatusColumn = getColumnIndexOrThrow(statement, "httpStatus")
            val purchasedAtColumn = getColumnIndexOrThrow(statement, "purchasedAt")
            val validFromColumn = getColumnIndexOrThrow(statement, "validFrom")
            val validUntilColumn = getColumnIndexOrThrow(statement, "validUntil")
            val statusColumn = getColumnIndexOrThrow(statement, "entitlementStatus")
            val bookingIdColumn = getColumnIndexOrThrow(statement, "bookingId")
            val optionsColumn = getColumnIndexOrThrow(statement, "entitlementOptions")
            val displayStateColumn = getColumnIndexOrThrow(statement, "displayState")
            val bookeeTypeColumn = getColumnIndexOrThrow(statement, "bookeeType")

            // collect the ids whose content is loaded
            val contents: MutableMap<String, EntitlementContent?> = LinkedHashMap()
            // First pass: each matching row adds its id as a key with a null value. The
            // LinkedHashMap keeps first-seen order and merges duplicate ids into one key.
            while (statement.step()) {
                val tmpKey = statement.getText(idColumn)
                contents.put(tmpKey, null)
            }
            // Reset moves the statement back before its first row and keeps the bound id, so the
            // next step reads the same result again.
            statement.reset()
            // Contents are filled before the second pass so that the lookup by id when building
            // the Entitlement can see them.
            mapper.fillEntitlementContents(connection, contents)

            // Second pass: only the first row is read. With no matching row, step returns false
            // and the result stays null.
            return statement.step().let { _result ->
                var _item: Entitlement? = null
                if (_result) {
                    val tmpId: String
                    tmpId = statement.getText(idColumn)
                    val _tmpSortingIndex: Int
                    // The column is read as a 64-bit integer and narrowed with toInt, so values
                    // outside the Int range wrap around.
                    _tmpSortingIndex = statement.getLong(sortingIndexColumn).toInt()
                    val _tmpName: String?
                    if (statement.isNull(nameColumn)) {
                        _tmpName = null
                    }
                    else {
                        _tmpName = statement.getText(nameColumn)
                    }
                    val _tmpInfo: String?
                    if (statement.isNull(infoColumn)) {
                        _tmpInfo = null
                    }
                    else {
                        _tmpInfo = statement.getText(infoColumn)
                    }
                    val _tmpPrice: String?
                    if (statement.isNull(priceColumn)) {
                        _tmpPrice = null
                    }
                    else {
                        _tmpPrice = statement.getText(priceColumn)
                    }
                    val _tmpProviderIconUrl: String?
                    if (statement.isNull(providerIconUrlColumn)) {
                        _tmpProviderIconUrl = null
                    }
                    else {
                        _tmpProviderIconUrl = statement.getText(providerIconUrlColumn)
                    }
                    val _tmpLoadURL: String?
                    if (statement.isNull(loadUrlColumn)) {
                        _tmpLoadURL = null
                    }
                    else {
                        _tmpLoadURL = statement.getText(loadUrlColumn)
                    }
                    val _tmpErrorURL: String?
                    if (statement.isNull(errorUrlColumn)) {
                        _tmpErrorURL = null
                    }
                    else {
                        _tmpErrorURL = statement.getText(errorUrlColumn)
                    }
                    val _tmpEntitlementObjectType: EntitlementType?
                    if (statement.isNull(objectTypeColumn)) {
                        _tmpEntitlementObjectType = null
                    }
                    else {
                        val _tmp: String
                        _tmp = statement.getText(objectTypeColumn)
                        // Enum-like columns are stored as text and go through the EntitlementDao
                        // converters only when they are not NULL.
                        _tmpEntitlementObjectType = EntitlementDao.toEntitlementType(_tmp)
                    }
                    val _tmpLoadingState: EntitlementLoadingState?
                    if (statement.isNull(loadingStateColumn)) {
                        _tmpLoadingState = null
                    }
                    else {
                        val _tmp_1: String
                        _tmp_1 = statement.getText(loadingStateColumn)
                        _tmpLoadingState = EntitlementDao.toLoadingState(_tmp_1)
                    }
                    val _tmpHttpStatus: Int
                    // httpStatus and the three timestamps are read with no NULL check, and SQLite
                    // returns a NULL integer column as 0.
                    _tmpHttpStatus = statement.getLong(httpStatusColumn).toInt()
                    val _tmpPurchasedAt: Long
                    _tmpPurchasedAt = statement.getLong(purchasedAtColumn)
                    val _tmpValidFrom: Long
                    _tmpValidFrom = statement.getLong(validFromColumn)
                    val _tmpValidUntil: Long
                    _tmpValidUntil = statement.getLong(validUntilColumn)
                    val _tmpEntitlementStatus: EntitlementStatus?
                    if (statement.isNull(statusColumn)) {
                        _tmpEntitlementStatus = null
                    }
                    else {
                        val _tmp_2: String
                        _tmp_2 = statement.getText(statusColumn)
                        _tmpEntitlementStatus = EntitlementDao.toEntitlementStatus(_tmp_2)
                    }
                    val _tmpBookingId: String?
                    if (statement.isNull(bookingIdColumn)) {
                        _tmpBookingId = null
                    }
                    else {
                        _tmpBookingId = statement.getText(bookingIdColumn)
                    }
                    val _tmpEntitlementOptions: List<TicketOption>?
                    val _tmp_3: String?
                    if (statement.isNull(optionsColumn)) {
                        _tmp_3 = null
                    }
                    else {
                        _tmp_3 = statement.getText(optionsColumn)
                    }
                    // Options and display state differ from the enum columns: the possibly null
                    // string goes to mapper.converters, and that converter decides what a null
                    // becomes.
                    _tmpEntitlementOptions = mapper.converters.toEntitlementOptions(_tmp_3)
                    // A null options list counts as an error. Loading stops with
                    // IllegalStateException, and the finally block still closes the statement.
                    if (_tmpEntitlementOptions == null) {
                        throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<de.talnolor.ticketing.TicketOption>', but it was NULL.")
                    }
                    val _tmpDisplayState: UsageClientMessage?
                    val _tmp_4: String?
                    if (statement.isNull(displayStateColumn)) {
                        _tmp_4 = null
                    }
                    else {
                        _tmp_4 = statement.getText(displayStateColumn)
                    }
                    // The display state is kept even when the converter returns null. Nothing
                    // checks it.
                    _tmpDisplayState = mapper.converters.toDisplayState(_tmp_4)
                    val _tmpBookeeType: BookingType?
                    if (statement.isNull(bookeeTypeColumn)) {
                        _tmpBookeeType = null
                    }
                    else {
                        val _tmp_5: String
                        _tmp_5 = statement.getText(bookeeTypeColumn)
                        _tmpBookeeType = EntitlementDao.toBookeeType(_tmp_5)
                    }

                    val entitlementMeta = EntitlementMeta(
                        id = tmpId,
                        sortingIndex = _tmpSortingIndex,
                        name = _tmpName,
                        info = _tmpInfo,
                        price = _tmpPrice,
                        providerIconUrl = _tmpProviderIconUrl,
                        loadURL = _tmpLoadURL,
                        errorURL = _tmpErrorURL,
                        entitlementObjectType = _tmpEntitlementObjectType,
                        loadingState = _tmpLoadingState,
                        httpStatus = _tmpHttpStatus,
                        purchasedAt = _tmpPurchasedAt,
                        validFrom = _tmpValidFrom,
                        validUntil = _tmpValidUntil,
                        entitlementStatus = _tmpEntitlementStatus,
                        bookingId = _tmpBookingId,
                        entitlementOptions = _tmpEntitlementOptions,
                        displayState = _tmpDisplayState,
                        bookeeType = _tmpBookeeType
                    )



                    // Content is looked up by this row's id in the map filled earlier. If the
                    // value there is null or missing, the Entitlement gets null content.
                    _item =
                        Entitlement(
                            meta = entitlementMeta,
                            content = contents[statement.getText(idColumn)])
                }
                _item
            }
        }
        finally {
            // Closing in finally releases the statement on every path, including an early return
            // of null and the exception thrown for null options.
            statement.close()
        }
    }
}
