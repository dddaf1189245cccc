package talnolor

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType

class EntitlementDao(
  val __db: tpe,
) : EntitlementRepository {
  val `$converters`: EntitlementConverters = EntitlementConverters()

  val `$entitlementMetaInsertionAdapter`: rt4<EntitlementMeta> = object
      : rt4<EntitlementMeta>() {
    // Parameter positions 1 to 19 follow this column list; every index in a() must stay aligned
    // with it.
    override fun b(): String = "INSERT OR REPLACE INTO `entitlementMeta` (`id`,`sortingIndex`,`name`,`info`,`price`,`providerIconUrl`,`loadURL`,`errorURL`,`entitlementObjectType`,`loadingState`,`httpStatus`,`purchasedAt`,`validFrom`,`validUntil`,`entitlementStatus`,`bookingId`,`entitlementOptions`,`displayState`,`bookeeType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Nullable fields are bound as SQL NULL rather than skipped, so a replaced row never keeps a
    // stale value.
    override fun a(statement: pue, entity: EntitlementMeta) {
        statement.R(1, entity.id)
        statement.v(2, entity.sortingIndex.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.A(3)
        } else {
          statement.R(3, _tmpName)
        }
        val _tmpInfo: String? = entity.info
        if (_tmpInfo == null) {
          statement.A(4)
        } else {
          statement.R(4, _tmpInfo)
        }
        val _tmpPrice: String? = entity.price
        if (_tmpPrice == null) {
          statement.A(5)
        } else {
          statement.R(5, _tmpPrice)
        }
        val _tmpProviderIconUrl: String? = entity.providerIconUrl
        if (_tmpProviderIconUrl == null) {
          statement.A(6)
        } else {
          statement.R(6, _tmpProviderIconUrl)
        }
        val _tmpLoadURL: String? = entity.loadURL
        if (_tmpLoadURL == null) {
          statement.A(7)
        } else {
          statement.R(7, _tmpLoadURL)
        }
        val _tmpErrorURL: String? = entity.errorURL
        if (_tmpErrorURL == null) {
          statement.A(8)
        } else {
          statement.R(8, _tmpErrorURL)
        }
        val _tmpEntitlementObjectType: EntitlementType? = entity.entitlementObjectType
        if (_tmpEntitlementObjectType == null) {
          statement.A(9)
        } else {
          // Enums are stored by their constant names; the to* functions in the companion must map
          // the same strings back.
          val _tmp: String = when (_tmpEntitlementObjectType) {
            EntitlementType.HTML -> "HTML"
            EntitlementType.LIB -> "LIB"
          }
          statement.R(9, _tmp)
        }
        val _tmpLoadingState: LoadingState2? = entity.loadingState
        if (_tmpLoadingState == null) {
          statement.A(10)
        } else {
          val _tmpLoadingStateName: String = when (_tmpLoadingState) {
            LoadingState2.LOADING -> "LOADING"
            LoadingState2.LOADED -> "LOADED"
            LoadingState2.FAILED -> "FAILED"
          }
          statement.R(10, _tmpLoadingStateName)
        }
        // httpStatus and the three timestamps are non-null and always bound as integers.
        statement.v(11, entity.httpStatus.toLong())
        statement.v(12, entity.purchasedAt)
        statement.v(13, entity.validFrom)
        statement.v(14, entity.validUntil)
        val _tmpEntitlementStatus: EntitlementStatus? = entity.entitlementStatus
        if (_tmpEntitlementStatus == null) {
          statement.A(15)
        } else {
          val _tmpEntitlementStatusName: String = when (_tmpEntitlementStatus) {
            EntitlementStatus.ACTIVE -> "ACTIVE"
            EntitlementStatus.CANCELLED -> "CANCELLED"
            EntitlementStatus.EXPIRED -> "EXPIRED"
            EntitlementStatus.VALID -> "VALID"
          }
          statement.R(15, _tmpEntitlementStatusName)
        }
        val _tmpBookingId: String? = entity.bookingId
        if (_tmpBookingId == null) {
          statement.A(16)
        } else {
          statement.R(16, _tmpBookingId)
        }
        val _tmpEntitlementOptions: String? = `$converters`.fromEntitlementOptions(entity.entitlementOptions)
        if (_tmpEntitlementOptions == null) {
          statement.A(17)
        } else {
          statement.R(17, _tmpEntitlementOptions)
        }
        val _tmpDisplayState: DisplayState = entity.displayState
        // The converter may return null even for a non-null state; that case is stored as NULL.
        val _tmpDisplayStateText: String? = `$converters`.fromDisplayState(_tmpDisplayState)
        if (_tmpDisplayStateText == null) {
          statement.A(18)
        } else {
          statement.R(18, _tmpDisplayStateText)
        }
        val _tmpBookeeType: BookingType? = entity.bookeeType
        if (_tmpBookeeType == null) {
          statement.A(19)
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
          statement.R(19, _tmpBookeeTypeName)
        }
      }
  }

  val `$entitlementContentInsertionAdapter`: rt4<EntitlementContent> = EntitlementContentInsertionAdapter()

  override suspend fun saveMetadata(metadata: EntitlementMeta): Unit = plj.e(
      SaveMetadataAction(this@EntitlementDao, metadata), __db, false, true)

  override suspend fun sync(): Unit = plj.e(
      SyncEntitlementsAction(), __db, false, true)

  override suspend fun updateState(entitlementId: String, loadingState: LoadingState2): Unit = plj.e(
      UpdateEntitlementLoadingState(loadingState, this@EntitlementDao, entitlementId), __db, false, true)

  override fun entitlementsFlow(): ls5<List<EntitlementMeta>> {
    val _tables: Array<String> = arrayOf("entitlementMeta")
    // Readers are re-run whenever entitlementMeta changes; content changes alone do not re-emit.
    return ms5.c(__db, false, _tables,
        EntitlementMetaReader(this@EntitlementDao)
    )
  }

  override suspend fun loadContent(entitlementId: String): Unit = plj.d(__db,
      DeleteEntitlementCoroutine(this@EntitlementDao, entitlementId, null))

  override suspend fun fetchByIds(ids: List<String>): Unit = plj.d(__db,
      FetchByIdsCoroutine(this@EntitlementDao, ids, null))

  override suspend fun storeEntitlement(entitlement: Entitlement): Unit = plj.d(__db,
      AddEntitlementJob(this@EntitlementDao, entitlement, null))

  override suspend fun deleteEntitlements(entitlementIds: List<String>): Unit = plj.e(
      DeleteEntitlementsAction(this@EntitlementDao, entitlementIds), __db, false, true)

  /**
   * This is the only call here passing true as the first flag, the read-only lookup among these
   * operations.
   */
  override suspend fun fetchContent(entitlementId: String): EntitlementContent? = plj.e(
      EntitlementLoader(
      entitlementId,
      this@EntitlementDao
  ), __db, true, true)

  override suspend fun deleteEntitlement(entitlementId: String): Unit = plj.e(
      DeleteEntitlementContentAction(entitlementId), __db, false, true)

  override suspend fun retainIds(ids: ArrayList<String>): Unit = plj.e(
      BindStringsAction(run {
        val _stringBuilder: StringBuilder = StringBuilder()
        // For an empty list this yields "NOT IN ()", which SQLite accepts as always true, so every
        // content row is deleted.
        _stringBuilder.append("DELETE FROM entitlementContent WHERE entitlementId NOT IN (")
        val _inputSize: Int = ids.size
        // Appends one placeholder per id; the ids list is then bound to them in the same order.
        jdg.a(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        _stringBuilder.toString()
      }, ids), __db, false, true)

  override suspend fun markDeleted(entitlementId: String): Unit = plj.e(
      DeleteEntitlementMetaAction(entitlementId), __db, false, true)

  override suspend fun storeContent(entitlement: EntitlementContent): Unit = plj.e(
      EntitlementContentWriter(this@EntitlementDao, entitlement), __db, false, true)

  override suspend fun purge(entitlementId: String): Unit = plj.e(
      EntitlementDeleter(entitlementId), __db, false, true)

  fun __fetchRelationshipentitlementAsderHafasdataTicketingEntitlementContent(_connection: mue, _map: yz<String, EntitlementContent?>) {
    // An empty map would build "IN ()", so nothing is queried and the map stays as given.
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for a single query: fetch the relation in chunks
    if (_map.size > 999) {
      // Each chunk recurses back into this method, so every query it issues stays within the 999
      // limit checked here.
      dfe.b(_map, false) { __fetchRelationshipentitlementAsderHafasdataTicketingEntitlementContent(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `entitlementId`,`value` FROM `entitlementContent` WHERE `entitlementId` IN (")
    val _inputSize: Int = _map.size
    jdg.a(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: pue = _connection.s2(_sql)
    var _argIndex: Int = 1
    // Placeholders are bound in the map's key order, starting at 1 as SQLite parameter indices do.
    for (_item: String in _map.keys) {
      _stmt.R(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = pvi.a(_stmt, "entitlementId")
      // Without an entitlementId column no row can be matched to a key, so every map entry keeps
      // its incoming value.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the column order of the SELECT built above; reordering that
      // list must reorder these.
      val _cursorIndexOfEntitlementId: Int = 0
      val _cursorIndexOfValue: Int = 1
      while (_stmt.m2()) {
        val _tmpKey: String = _stmt.L1(_itemKeyIndex)
        // Only keys the caller put in the map are filled; keys with no matching row keep their
        // prior value.
        if (_map.containsKey(_tmpKey)) {
          val _tmpContent: EntitlementContent?
          val _tmpEntitlementId: String
          _tmpEntitlementId = _stmt.L1(_cursorIndexOfEntitlementId)
          val _tmpValue: String
          _tmpValue = _stmt.L1(_cursorIndexOfValue)
          _tmpContent = EntitlementContent(_tmpEntitlementId,_tmpValue)
          _map[_tmpKey] = _tmpContent
        }
      }
    } finally {
      // The statement is closed even when a read throws or the early return is taken.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Unknown stored text throws instead of defaulting, so renaming an enum constant breaks reads
     * of older rows.
     */
    fun toLoadingState(_value: String): LoadingState2 = when (_value) {
      "LOADING" -> LoadingState2.LOADING
      "LOADED" -> LoadingState2.LOADED
      "FAILED" -> LoadingState2.FAILED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    fun toEntitlementType(_value: String): EntitlementType = when (_value) {
      "HTML" -> EntitlementType.HTML
      "LIB" -> EntitlementType.LIB
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    fun toEntitlementStatus(_value: String): EntitlementStatus = when (_value) {
      "ACTIVE" -> EntitlementStatus.ACTIVE
      "CANCELLED" -> EntitlementStatus.CANCELLED
      "EXPIRED" -> EntitlementStatus.EXPIRED
      "VALID" -> EntitlementStatus.VALID
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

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
