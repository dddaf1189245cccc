/*
 * Runs a prepared SQL query with string identifiers bound in order and maps every result row to a
 * BaseProductEntity. Column positions are resolved by name once before any row is stepped, so the
 * query's column order does not matter. Nullable columns are checked with isNull before reading.
 * Integer flags become booleans by comparing with zero. The statement is closed in finally,
 * whether mapping succeeds or throws.
 */
package talnolor

import de.rendavia.mticket.model.product.BaseProductEntity

class ProductEntityQuery2(
    private val query: String,
    private val identifiers: ArrayList<String>,
) : (SqlConnection) -> List<@JvmWildcard BaseProductEntity> {
  override fun invoke(conn: SqlConnection): List<BaseProductEntity> {
    val _stmt: SqlPreparedStatement = conn.prepare(query)
    try {
      // Bind positions start at 1: identifiers ["a", "b"] bind to 1 and 2. The query's
      // placeholders must follow the list order. An empty list binds nothing.
      var _argIndex: Int = 1
      identifiers.forEach { _item ->
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }

      // Each index is looked up by name once per call, not per row; the lookup throws when a
      // column is missing.
      val _columnIndexOfProductIdentifier: Int = getColumnIndexOrThrow(_stmt, "product_identifier")
      val _columnIndexOfTicketName: Int = getColumnIndexOrThrow(_stmt, "ticketName")
      val _columnIndexOfTicketMatchingName: Int = getColumnIndexOrThrow(_stmt, "ticketMatchingName")
      val _columnIndexOfTicketDescription: Int = getColumnIndexOrThrow(_stmt, "ticketDescription")
      val _columnIndexOfTicketDescriptionHtml: Int =
          getColumnIndexOrThrow(_stmt, "ticketDescriptionHtml")
      val _columnIndexOfSaleDateFrom: Int = getColumnIndexOrThrow(_stmt, "saleDateFrom")
      val _columnIndexOfSaleDateTo: Int = getColumnIndexOrThrow(_stmt, "saleDateTo")
      val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
      val _columnIndexOfUnsaleable: Int = getColumnIndexOrThrow(_stmt, "unsaleable")
      val _columnIndexOfInstantValidityHint: Int =
          getColumnIndexOrThrow(_stmt, "instantValidityHint")
      val _columnIndexOfDivergentPriceHint: Int = getColumnIndexOrThrow(_stmt, "divergentPriceHint")
      val _columnIndexOfPurchasableViaTimetable: Int =
          getColumnIndexOrThrow(_stmt, "purchasableViaTimetable")
      val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
      val _columnIndexOfStorableAsFavorite: Int = getColumnIndexOrThrow(_stmt, "storableAsFavorite")
      val _columnIndexOfProcessChangeRelation: Int =
          getColumnIndexOrThrow(_stmt, "processChangeRelation")
      val _columnIndexOfNeedsAuthentication: Int =
          getColumnIndexOrThrow(_stmt, "needsAuthentication")
      val _columnIndexOfSemesterType: Int = getColumnIndexOrThrow(_stmt, "semesterType")
      val _columnIndexOfStartingPrice: Int = getColumnIndexOrThrow(_stmt, "startingPrice")
      val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
      val _columnIndexOfBlocks: Int = getColumnIndexOrThrow(_stmt, "blocks")
      val _columnIndexOfNextAction: Int = getColumnIndexOrThrow(_stmt, "nextAction")
      val _columnIndexOfTicketSecurityEnabled: Int =
          getColumnIndexOrThrow(_stmt, "ticketSecurityEnabled")
      val _columnIndexOfTicketSecurityFallback: Int =
          getColumnIndexOrThrow(_stmt, "ticketSecurityFallback")
      val _result: MutableList<BaseProductEntity> = mutableListOf()
      // step() advances one row per call and returns false when the rows run out. An empty result
      // set returns an empty list.
      while (_stmt.step()) {
        val _item_1: BaseProductEntity
        val _tmpProductIdentifier: String
        // Non-null text columns are read without an isNull check, so they must never hold NULL in
        // the queried data.
        _tmpProductIdentifier = _stmt.getText(_columnIndexOfProductIdentifier)
        val _tmpTicketName: String
        _tmpTicketName = _stmt.getText(_columnIndexOfTicketName)
        val _tmpTicketMatchingName: String
        _tmpTicketMatchingName = _stmt.getText(_columnIndexOfTicketMatchingName)
        val _tmpTicketDescription: String
        _tmpTicketDescription = _stmt.getText(_columnIndexOfTicketDescription)
        val _tmpTicketDescriptionHtml: String?
        if (_stmt.isNull(_columnIndexOfTicketDescriptionHtml)) {
          _tmpTicketDescriptionHtml = null
        } else {
          _tmpTicketDescriptionHtml = _stmt.getText(_columnIndexOfTicketDescriptionHtml)
        }
        val _tmpSaleDateFrom: Long?
        if (_stmt.isNull(_columnIndexOfSaleDateFrom)) {
          _tmpSaleDateFrom = null
        } else {
          _tmpSaleDateFrom = _stmt.getLong(_columnIndexOfSaleDateFrom)
        }
        val _tmpSaleDateTo: Long?
        if (_stmt.isNull(_columnIndexOfSaleDateTo)) {
          _tmpSaleDateTo = null
        } else {
          _tmpSaleDateTo = _stmt.getLong(_columnIndexOfSaleDateTo)
        }
        val _tmpAnonymous: Boolean
        // Flags are stored as integers: 0 is false and any other value, such as 1 or 2, is true.
        // The Long is narrowed with toInt() first, so 4294967296 becomes 0 and reads as false.
        _tmpAnonymous = _stmt.getLong(_columnIndexOfAnonymous).toInt() != 0
        val _tmpUnsaleable: Boolean
        _tmpUnsaleable = _stmt.getLong(_columnIndexOfUnsaleable).toInt() != 0
        val _tmpInstantValidityHint: String?
        if (_stmt.isNull(_columnIndexOfInstantValidityHint)) {
          _tmpInstantValidityHint = null
        } else {
          _tmpInstantValidityHint = _stmt.getText(_columnIndexOfInstantValidityHint)
        }
        val _tmpDivergentPriceHint: String?
        if (_stmt.isNull(_columnIndexOfDivergentPriceHint)) {
          _tmpDivergentPriceHint = null
        } else {
          _tmpDivergentPriceHint = _stmt.getText(_columnIndexOfDivergentPriceHint)
        }
        val _tmpPurchasableViaTimetable: Boolean
        _tmpPurchasableViaTimetable = _stmt.getLong(_columnIndexOfPurchasableViaTimetable).toInt() !=
            0
        val _tmpExternalId: String?
        if (_stmt.isNull(_columnIndexOfExternalId)) {
          _tmpExternalId = null
        } else {
          _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
        }
        val _tmpStorableAsFavorite: Boolean
        _tmpStorableAsFavorite = _stmt.getLong(_columnIndexOfStorableAsFavorite).toInt() != 0
        val _tmpProcessChangeRelation: String?
        if (_stmt.isNull(_columnIndexOfProcessChangeRelation)) {
          _tmpProcessChangeRelation = null
        } else {
          _tmpProcessChangeRelation = _stmt.getText(_columnIndexOfProcessChangeRelation)
        }
        val _tmpNeedsAuthentication: Boolean
        _tmpNeedsAuthentication = _stmt.getLong(_columnIndexOfNeedsAuthentication).toInt() != 0
        val _tmpSemesterType: Int
        // semesterType keeps only the low 32 bits of the stored Long after toInt().
        _tmpSemesterType = _stmt.getLong(_columnIndexOfSemesterType).toInt()
        // startingPrice is stored as text and may be NULL, unlike currency, which is read as
        // non-null text.
        val _tmpStartingPrice: String?
        if (_stmt.isNull(_columnIndexOfStartingPrice)) {
          _tmpStartingPrice = null
        } else {
          _tmpStartingPrice = _stmt.getText(_columnIndexOfStartingPrice)
        }
        val _tmpCurrency: String
        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
        val _tmpBlocks: String
        // blocks and nextAction are returned as raw text; no parsing happens in this mapping.
        _tmpBlocks = _stmt.getText(_columnIndexOfBlocks)
        val _tmpNextAction: String
        _tmpNextAction = _stmt.getText(_columnIndexOfNextAction)
        val _tmpTicketSecurityEnabled: Boolean
        _tmpTicketSecurityEnabled = _stmt.getLong(_columnIndexOfTicketSecurityEnabled).toInt() != 0
        val _tmpTicketSecurityFallback: Boolean
        _tmpTicketSecurityFallback = _stmt.getLong(_columnIndexOfTicketSecurityFallback).toInt() !=
            0
        // Arguments are positional, so their order must follow the BaseProductEntity constructor
        // exactly; two adjacent Strings or Booleans swapped would still compile.
        _item_1 =
            BaseProductEntity(_tmpProductIdentifier,_tmpTicketName,_tmpTicketMatchingName,_tmpTicketDescription,_tmpTicketDescriptionHtml,_tmpSaleDateFrom,_tmpSaleDateTo,_tmpAnonymous,_tmpUnsaleable,_tmpInstantValidityHint,_tmpDivergentPriceHint,_tmpPurchasableViaTimetable,_tmpExternalId,_tmpStorableAsFavorite,_tmpProcessChangeRelation,_tmpNeedsAuthentication,_tmpSemesterType,_tmpStartingPrice,_tmpCurrency,_tmpBlocks,_tmpNextAction,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback
            )
        _result.add(_item_1)
      }
      return _result
    } finally {
      // Runs on the normal return and on any exception from binding, column lookup or row reading.
      _stmt.close()
    }
  }
}
