/*
 * Implements EntitlementRepository on a Room database, where every repository operation runs as a
 * suspending block on a database connection inside a transaction, through performSuspending,
 * performInTransactionSuspending or createFlow. Insert adapters turn EntitlementMeta and
 * EntitlementContent into INSERT OR REPLACE statements. They store enums by their constant names
 * and two fields through EntitlementConverters, and the companion functions map those names back.
 * fillEntitlementContents looks up content rows for a map of entitlement ids and writes the rows
 * it finds into that map. Several operations hand the connection to helper action classes that
 * receive either this DAO or an id.
 */
package talnolor

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.Unit

/**
 * Helpers built with this@EntitlementDao receive this instance, so its public adapters, converters
 * and fillEntitlementContents are reachable from them.
 */
class EntitlementDao(
  val __db: RoomDatabase,
) : EntitlementRepository {
  /**
   * This one converters instance serves the meta adapter's bind for both entitlementOptions and
   * displayState.
   */
  val converters: EntitlementConverters = EntitlementConverters()

  val entitlementMetaInsertionAdapter: EntityInsertAdapter<EntitlementMeta> = object
      : EntityInsertAdapter<EntitlementMeta>() {
    // The 19 column names are listed in placeholder order, and bind must fill positions 1 to 19 in
    // that same order. With OR REPLACE, a row that conflicts on a unique or primary key is removed
    // and the new row is inserted.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `entitlementMeta` (`id`,`sortingIndex`,`name`,`info`,`price`,`providerIconUrl`,`loadURL`,`errorURL`,`entitlementObjectType`,`loadingState`,`httpStatus`,`purchasedAt`,`validFrom`,`validUntil`,`entitlementStatus`,`bookingId`,`entitlementOptions`,`displayState`,`bookeeType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Every nullable property is bound as SQL NULL when it is null, never as text; positions are
    // 1-based.
    override fun bind(statement: SQLiteStatement, entity: EntitlementMeta) {
        statement.bindText(1, entity.id)
        // sortingIndex, and later httpStatus, are widened with toLong because the statement is
        // bound through bindLong.
        statement.bindLong(2, entity.sortingIndex.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpInfo: String? = entity.info
        if (_tmpInfo == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpInfo)
        }
        val _tmpPrice: String? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPrice)
        }
        val _tmpProviderIconUrl: String? = entity.providerIconUrl
        if (_tmpProviderIconUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpProviderIconUrl)
        }
        val _tmpLoadURL: String? = entity.loadURL
        if (_tmpLoadURL == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLoadURL)
        }
        val _tmpErrorURL: String? = entity.errorURL
        if (_tmpErrorURL == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpErrorURL)
        }
        val _tmpEntitlementObjectType: EntitlementType? = entity.entitlementObjectType
        if (_tmpEntitlementObjectType == null) {
          statement.bindNull(9)
        } else {
          // Enums are stored as their constant names. Each when lists every constant without an
          // else branch, so adding a constant stops this code compiling until a name is added here
          // and in the matching companion function.
          val _tmp: String = when (_tmpEntitlementObjectType) {
            EntitlementType.HTML -> "HTML"
            EntitlementType.LIB -> "LIB"
          }
          statement.bindText(9, _tmp)
        }
        val _tmpLoadingState: EntitlementLoadingState? = entity.loadingState
        if (_tmpLoadingState == null) {
          statement.bindNull(10)
        } else {
          // For example, LOADED is stored as the text "LOADED" and turned back into the enum by
          // toLoadingState.
          val _tmpLoadingStateName: String = when (_tmpLoadingState) {
            EntitlementLoadingState.LOADING -> "LOADING"
            EntitlementLoadingState.LOADED -> "LOADED"
            EntitlementLoadingState.FAILED -> "FAILED"
          }
          statement.bindText(10, _tmpLoadingStateName)
        }
        statement.bindLong(11, entity.httpStatus.toLong())
        // purchasedAt, validFrom and validUntil are bound without a null check, so this adapter
        // never writes NULL into those columns.
        statement.bindLong(12, entity.purchasedAt)
        statement.bindLong(13, entity.validFrom)
        statement.bindLong(14, entity.validUntil)
        val _tmpEntitlementStatus: EntitlementStatus? = entity.entitlementStatus
        if (_tmpEntitlementStatus == null) {
          statement.bindNull(15)
        } else {
          val _tmpEntitlementStatusName: String = when (_tmpEntitlementStatus) {
            EntitlementStatus.ACTIVE -> "ACTIVE"
            EntitlementStatus.CANCELLED -> "CANCELLED"
            EntitlementStatus.EXPIRED -> "EXPIRED"
            EntitlementStatus.VALID -> "VALID"
          }
          statement.bindText(15, _tmpEntitlementStatusName)
        }
        val _tmpBookingId: String? = entity.bookingId
        if (_tmpBookingId == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpBookingId)
        }
        // The converter may return null, and that result is stored as NULL; the text format itself
        // comes from EntitlementConverters.
        val _tmpEntitlementOptions: String? = converters.fromEntitlementOptions(entity.entitlementOptions)
        if (_tmpEntitlementOptions == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpEntitlementOptions)
        }
        val _tmpDisplayState: UsageClientMessage? = entity.displayState
        // Unlike the other nullable fields, a null displayState is still handed to the converter,
        // and only a null result from the converter becomes NULL.
        val _tmpDisplayStateText: String? = converters.fromDisplayState(_tmpDisplayState)
        if (_tmpDisplayStateText == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpDisplayStateText)
        }
        val _tmpBookeeType: BookingType? = entity.bookeeType
        if (_tmpBookeeType == null) {
          statement.bindNull(19)
        } else {
          val _tmpBookeeTypeName: String = when (_tmpBookeeType) {
            BookingType.UNKNOWN -> "UNKNOWN"
            BookingType.TAXI -> "TAXI"
            BookingType.SCOOTER -> "SCOOTER"
            BookingType.MOPED -> "MOPED"
            BookingType.BIKE -> "BIKE"
            BookingType.CAR -> "CAR"
            BookingType.TICKET -> "TICKET"
            BookingType.SUBSCRIPTION -> "SUBSCRIPTION"
          }
          statement.bindText(19, _tmpBookeeTypeName)
        }
      }
  }

  /**
   * Content rows use the standalone adapter, which binds both of its columns as text.
   */
  val entitlementContentInsertionAdapter: EntityInsertAdapter<EntitlementContent> = EntitlementContentInsertionAdapter()

  /**
   * The flags are isReadOnly = false and inTransaction = true, so the inserter runs on a writable
   * connection inside a transaction.
   */
  override suspend fun saveMetadata(metadata: EntitlementMeta): Unit = performSuspending(
      __db, false, true, EntitlementMetaInserter(this@EntitlementDao, metadata))

  override suspend fun sync(): Unit = performSuspending(
      __db, false, true, SyncEntitlementsAction())

  /**
   * The state and id are handed to UpdateEntitlementLoadingState inside a write transaction, and
   * nothing is returned.
   */
  override suspend fun updateState(id: String, state: EntitlementLoadingState) {
    performSuspending(__db, false, true, UpdateEntitlementLoadingState(state, this@EntitlementDao, id))
  }

  /**
   * Readers are re-run whenever entitlementMeta or entitlementContent changes; the content of each
   * entitlement is read in the same transaction as its meta data.
   */
  override val entitlementsFlow: Flow<List<Entitlement>>
    get() {
      // Each access to this property builds a separate Flow with its own observation of these two
      // tables.
      val _tables: Array<String> = arrayOf("entitlementContent", "entitlementMeta")
      return createFlow(__db, true, _tables,
          EntitlementMetaReader(this@EntitlementDao)
      )
    }

  /**
   * super runs the EntitlementRepository default implementation. Wrapping it in
   * performInTransactionSuspending makes the DAO calls it makes share one transaction, so they
   * commit or roll back together.
   */
  override suspend fun deleteById(id: String): Unit = performInTransactionSuspending(__db) {
      super.deleteById(id)
  }

  /**
   * Same pattern: the default implementation runs inside one transaction on __db.
   */
  override suspend fun refreshEntitlements(entitlements: List<EntitlementMeta>): Unit =
      performInTransactionSuspending(__db) {
        super.refreshEntitlements(entitlements)
      }

  /**
   * Same pattern, so a failure partway through saving leaves no partial entitlement committed.
   */
  override suspend fun saveEntitlement(entitlement: Entitlement): Unit =
      performInTransactionSuspending(__db) {
        super.saveEntitlement(entitlement)
      }

  /**
   * toKeep is passed whole, together with this DAO, to DeleteEntitlementsAction in a write
   * transaction.
   */
  override suspend fun deleteEntitlements(toKeep: List<EntitlementMeta>): Unit = performSuspending(
      __db, false, true, DeleteEntitlementsAction(this@EntitlementDao, toKeep))

  /**
   * This is the only call here with isReadOnly = true. Its result is whatever EntitlementLoader
   * returns, null included.
   */
  override suspend fun loadContent(entitlementId: String): Entitlement? = performSuspending(
      __db, true, true,
      EntitlementLoader(
      entitlementId,
      this@EntitlementDao
  ))

  /**
   * deleteEntitlement, markDeleted and purge each pass only the id to a different action class;
   * which rows each one removes is decided there.
   */
  override suspend fun deleteEntitlement(id: String): Unit = performSuspending(
      __db, false, true, DeleteEntitlementContentAction(id))

  override suspend fun retainIds(idsToKeep: ArrayList<String>): Unit = performSuspending(
      __db, false, true,
      BindStringsAction(run {
        // The SQL gets one placeholder per id. For three ids it reads DELETE FROM
        // entitlementContent WHERE entitlementId NOT IN (?,?,?), so content rows for any other id
        // are deleted.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM entitlementContent WHERE entitlementId NOT IN (")
        val _inputSize: Int = idsToKeep.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.toString()
      }, idsToKeep))

  override suspend fun markDeleted(id: String): Unit = performSuspending(
      __db, false, true, DeleteEntitlementMetaAction(id))

  override suspend fun storeContent(content: EntitlementContent): Unit = performSuspending(
      __db, false, true, EntitlementContentWriter(this@EntitlementDao, content))

  override suspend fun purge(id: String): Unit = performSuspending(
      __db, false, true, EntitlementDeleter(id))

  /**
   * Fills _map in place, with keys as entitlement ids. Each key with a row in entitlementContent
   * gets that row as its value, while keys without a row keep whatever value they already had.
   */
  fun fillEntitlementContents(_connection: SQLiteConnection, _map: MutableMap<String, EntitlementContent?>) {
    // An empty map returns before any statement is prepared, so no empty IN list is ever built.
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for a single query: fetch the relation in chunks
    if (_map.size > 999) {
      // recursiveFetchMap splits the map into chunks of at most 999 keys, calls this method once
      // per chunk and merges the results back. For example, 1500 keys run as 999 and then 501.
      recursiveFetchMap(_map, false) { fillEntitlementContents(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `entitlementId`,`value` FROM `entitlementContent` WHERE `entitlementId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Arguments are bound 1-based in key iteration order; the order does not affect the IN match.
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no entitlementId column, nothing is filled, and the finally block still
      // closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "entitlementId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indices follow the SELECT column order, with entitlementId at 0 and value at
      // 1.
      val _cursorIndexOfEntitlementId: Int = 0
      val _cursorIndexOfValue: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // This check keeps rows from being stored under keys that were not requested. If one id
        // had two rows, the later row would overwrite the earlier one.
        if (_map.containsKey(_tmpKey)) {
          val _tmpContent: EntitlementContent?
          val _tmpEntitlementId: String
          _tmpEntitlementId = _stmt.getText(_cursorIndexOfEntitlementId)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_cursorIndexOfValue)
          _tmpContent = EntitlementContent(_tmpEntitlementId,_tmpValue)
          _map[_tmpKey] = _tmpContent
        }
      }
    } finally {
      // Closing in finally releases the prepared statement even when stepping or reading text
      // throws.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This is the inverse of the name binding in the meta adapter. Matching is exact and
     * case-sensitive, so "LOADED" gives LOADED, while "loaded" or any unknown text throws
     * IllegalArgumentException.
     */
    fun toLoadingState(_value: String): EntitlementLoadingState = when (_value) {
      "LOADING" -> EntitlementLoadingState.LOADING
      "LOADED" -> EntitlementLoadingState.LOADED
      "FAILED" -> EntitlementLoadingState.FAILED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * The same rule applies to entitlementObjectType: only "HTML" and "LIB" are accepted.
     */
    fun toEntitlementType(_value: String): EntitlementType = when (_value) {
      "HTML" -> EntitlementType.HTML
      "LIB" -> EntitlementType.LIB
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Accepts exactly the four names the adapter writes for entitlementStatus; any other stored
     * text makes the read throw.
     */
    fun toEntitlementStatus(_value: String): EntitlementStatus = when (_value) {
      "ACTIVE" -> EntitlementStatus.ACTIVE
      "CANCELLED" -> EntitlementStatus.CANCELLED
      "EXPIRED" -> EntitlementStatus.EXPIRED
      "VALID" -> EntitlementStatus.VALID
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Accepts the eight names written for bookeeType. Unrecognised text throws instead of falling
     * back to UNKNOWN.
     */
    fun toBookeeType(_value: String): BookingType = when (_value) {
      "UNKNOWN" -> BookingType.UNKNOWN
      "TAXI" -> BookingType.TAXI
      "SCOOTER" -> BookingType.SCOOTER
      "MOPED" -> BookingType.MOPED
      "BIKE" -> BookingType.BIKE
      "CAR" -> BookingType.CAR
      "TICKET" -> BookingType.TICKET
      "SUBSCRIPTION" -> BookingType.SUBSCRIPTION
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}
