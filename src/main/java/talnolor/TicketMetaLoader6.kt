/*
 * Runs one fixed query on a SQLite connection and turns each matching ticket_meta row into a
 * TicketMetaEntity, keeping the query's order. invoke prepares the statement and binds its two
 * parameters. It then looks up every column index once and steps through the rows, reading typed
 * values. The class is a function object, so nowMillis is fixed when it is built and the caller
 * passes it wherever a (SQLiteConnection) -> list function is expected.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

// Loads the anonymous tickets whose (display) validity ends after nowMillis.
class TicketMetaLoader6(val nowMillis: Long) :
    Function1<SQLiteConnection, ArrayList<TicketMetaEntity>> {
  /**
   * Returns an empty list when no row matches. A new statement is prepared on each call.
   */
  override fun invoke(_connection: SQLiteConnection): ArrayList<TicketMetaEntity> {
    // The effective end is display_validity_end when it is non-null and above 0, and validity_end
    // otherwise. For example, with nowMillis 400: display 0 and validity_end 500 gives 500 > 400,
    // so the row is kept. Display 300 gives 300 > 400, so the row is dropped even though
    // validity_end is later. Rows are sorted by earliest begin, with ties broken by purchase time
    // and then by end.
    val _sql: String =
        "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ? AND anonymous = ? ORDER BY validity_begin ASC, purchase_timestamp ASC, validity_end ASC"
    val _stmt: SqlPreparedStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Parameter indexes start at 1. The first placeholder is the cutoff time.
      _stmt.bindLong(_argIndex, nowMillis)
      _argIndex = 2
      // anonymous is stored as an integer. Binding 1 selects the rows that read back as true
      // below, where any nonzero value means true.
      _stmt.bindLong(_argIndex, 1)
      // Each column is looked up by name once, before the loop. This keeps the mapping independent
      // of the column order that SELECT * returns.
      val _columnIndexOfMetaId: Int = getColumnIndexOrThrow(_stmt, "meta_id")
      val _columnIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchase_id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
      val _columnIndexOfCustomerCode: Int = getColumnIndexOrThrow(_stmt, "customer_code")
      val _columnIndexOfValidityBegin: Int = getColumnIndexOrThrow(_stmt, "validity_begin")
      val _columnIndexOfValidityEnd: Int = getColumnIndexOrThrow(_stmt, "validity_end")
      val _columnIndexOfDisplayValidityEnd: Int = getColumnIndexOrThrow(_stmt, "display_validity_end")
      val _columnIndexOfDisplayTicketTemplateEnd: Int =
          getColumnIndexOrThrow(_stmt, "display_ticket_template_end")
      val _columnIndexOfValidDateTime: Int = getColumnIndexOrThrow(_stmt, "valid_date_time")
      val _columnIndexOfPurchaseTimestamp: Int = getColumnIndexOrThrow(_stmt, "purchase_timestamp")
      val _columnIndexOfDistributionMethod: Int = getColumnIndexOrThrow(_stmt, "distribution_method")
      val _columnIndexOfNextActions: Int = getColumnIndexOrThrow(_stmt, "next_actions")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfVat: Int = getColumnIndexOrThrow(_stmt, "vat")
      val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
      val _columnIndexOfDeviceIdentifier: Int = getColumnIndexOrThrow(_stmt, "device_identifier")
      val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt, "activation")
      val _columnIndexOfReturnTripValidityBegin: Int =
          getColumnIndexOrThrow(_stmt, "return_trip_validity_begin")
      val _columnIndexOfReturnTripValidityEnd: Int = getColumnIndexOrThrow(_stmt, "return_trip_validity_end")
      val _columnIndexOfHasTemplate: Int = getColumnIndexOrThrow(_stmt, "has_template")
      val _columnIndexOfLoading: Int = getColumnIndexOrThrow(_stmt, "loading")
      val _columnIndexOfDownloadError: Int = getColumnIndexOrThrow(_stmt, "download_error")
      val _columnIndexOfTicketSecurityEnabled: Int =
          getColumnIndexOrThrow(_stmt, "ticket_security_enabled")
      val _columnIndexOfTicketSecurityFallback: Int =
          getColumnIndexOrThrow(_stmt, "ticket_security_fallback")
      val _result: ArrayList<TicketMetaEntity> = ArrayList<TicketMetaEntity>()
      // step moves to the next row and returns false once the rows run out, which ends the loop.
      while (_stmt.step()) {
        val _item: TicketMetaEntity
        val _tmpMetaId: String
        // Columns that the entity needs as non-null are read directly. Only the nullable columns
        // below check isNull first.
        _tmpMetaId = _stmt.getText(_columnIndexOfMetaId)
        val _tmpPurchaseId: String
        _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpAnonymous: Boolean
        val _tmp: Int
        // Booleans are stored as integers. Any nonzero value becomes true and only 0 becomes
        // false.
        _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
        _tmpAnonymous = _tmp != 0
        val _tmpCustomerCode: String
        _tmpCustomerCode = _stmt.getText(_columnIndexOfCustomerCode)
        val _tmpValidityBegin: Long
        _tmpValidityBegin = _stmt.getLong(_columnIndexOfValidityBegin)
        val _tmpValidityEnd: Long
        _tmpValidityEnd = _stmt.getLong(_columnIndexOfValidityEnd)
        val _tmpDisplayValidityEnd: Long
        _tmpDisplayValidityEnd = _stmt.getLong(_columnIndexOfDisplayValidityEnd)
        val _tmpDisplayTicketTemplateEnd: Long
        _tmpDisplayTicketTemplateEnd = _stmt.getLong(_columnIndexOfDisplayTicketTemplateEnd)
        val _tmpValidDateTime: String?
        if (_stmt.isNull(_columnIndexOfValidDateTime)) {
          _tmpValidDateTime = null
        } else {
          _tmpValidDateTime = _stmt.getText(_columnIndexOfValidDateTime)
        }
        val _tmpPurchaseTimestamp: Long
        _tmpPurchaseTimestamp = _stmt.getLong(_columnIndexOfPurchaseTimestamp)
        val _tmpDistributionMethod: String
        _tmpDistributionMethod = _stmt.getText(_columnIndexOfDistributionMethod)
        val _tmpNextActions: String
        _tmpNextActions = _stmt.getText(_columnIndexOfNextActions)
        val _tmpPrice: String?
        if (_stmt.isNull(_columnIndexOfPrice)) {
          _tmpPrice = null
        } else {
          _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        }
        val _tmpVat: String?
        if (_stmt.isNull(_columnIndexOfVat)) {
          _tmpVat = null
        } else {
          _tmpVat = _stmt.getText(_columnIndexOfVat)
        }
        val _tmpCurrency: String?
        if (_stmt.isNull(_columnIndexOfCurrency)) {
          _tmpCurrency = null
        } else {
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
        }
        val _tmpDeviceIdentifier: String?
        if (_stmt.isNull(_columnIndexOfDeviceIdentifier)) {
          _tmpDeviceIdentifier = null
        } else {
          _tmpDeviceIdentifier = _stmt.getText(_columnIndexOfDeviceIdentifier)
        }
        val _tmpActivation: String
        _tmpActivation = _stmt.getText(_columnIndexOfActivation)
        // The return-trip bounds may be absent, so they are mapped to Long? rather than to a
        // default number.
        val _tmpReturnTripValidityBegin: Long?
        if (_stmt.isNull(_columnIndexOfReturnTripValidityBegin)) {
          _tmpReturnTripValidityBegin = null
        } else {
          _tmpReturnTripValidityBegin = _stmt.getLong(_columnIndexOfReturnTripValidityBegin)
        }
        val _tmpReturnTripValidityEnd: Long?
        if (_stmt.isNull(_columnIndexOfReturnTripValidityEnd)) {
          _tmpReturnTripValidityEnd = null
        } else {
          _tmpReturnTripValidityEnd = _stmt.getLong(_columnIndexOfReturnTripValidityEnd)
        }
        val _tmpHasTemplate: Boolean
        val _tmp_1: Int
        // has_template, loading, download_error and the two ticket-security flags all use the same
        // nonzero-is-true rule as anonymous.
        _tmp_1 = _stmt.getLong(_columnIndexOfHasTemplate).toInt()
        _tmpHasTemplate = _tmp_1 != 0
        val _tmpLoading: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfLoading).toInt()
        _tmpLoading = _tmp_2 != 0
        val _tmpDownloadError: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfDownloadError).toInt()
        _tmpDownloadError = _tmp_3 != 0
        val _tmpTicketSecurityEnabled: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfTicketSecurityEnabled).toInt()
        _tmpTicketSecurityEnabled = _tmp_4 != 0
        val _tmpTicketSecurityFallback: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfTicketSecurityFallback).toInt()
        _tmpTicketSecurityFallback = _tmp_5 != 0
        // The arguments are positional and must follow the order of TicketMetaEntity's constructor
        // parameters. A new column needs an index lookup, a read, and an argument placed at the
        // matching position.
        _item =
            TicketMetaEntity(_tmpMetaId,_tmpPurchaseId,_tmpTitle,_tmpDescription,_tmpAnonymous,_tmpCustomerCode,_tmpValidityBegin,_tmpValidityEnd,_tmpDisplayValidityEnd,_tmpDisplayTicketTemplateEnd,_tmpValidDateTime,_tmpPurchaseTimestamp,_tmpDistributionMethod,_tmpNextActions,_tmpPrice,_tmpVat,_tmpCurrency,_tmpDeviceIdentifier,_tmpActivation,_tmpReturnTripValidityBegin,_tmpReturnTripValidityEnd,_tmpHasTemplate,_tmpLoading,_tmpDownloadError,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
