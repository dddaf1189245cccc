/*
 * Reads every row of the product table into BaseProductEntity objects using the SqlConnection
 * handed to invoke. One statement is prepared, each column's index is looked up by name once, and
 * then each row is converted column by column into the Kotlin types the entity constructor takes
 * before being appended to the result list. The statement is closed in a finally block, whether
 * the read completes or throws. No state is kept between calls, so each invocation runs a fresh
 * query.
 */
package talnolor

import de.rendavia.mticket.model.product.BaseProductEntity

internal class ProductQueryFunction : Function1<SqlConnection, ArrayList<BaseProductEntity>> {
    /**
     * Returns the list of [BaseProductEntity] stored in the product table
     */
    override fun invoke(_connection: SqlConnection): ArrayList<BaseProductEntity> {
        // There is no WHERE or ORDER BY clause, so the list holds every stored product in the
        // order the database yields them; the statement is prepared outside the try, so a failed
        // prepare leaves nothing to close.
        val _stmt = _connection.prepare("SELECT * FROM product")
        // An empty table leaves this list empty rather than producing null.
        val _result = ArrayList<BaseProductEntity>()
        try {
            // Indexes are resolved by name once before the loop and reused for every row, so the
            // physical column order of the table does not matter to the mapping below.
            val _columnIndexOfProductIdentifier = getColumnIndex(_stmt, "product_identifier")
            val _columnIndexOfTicketName = getColumnIndex(_stmt, "ticketName")
            val _columnIndexOfTicketMatchingName = getColumnIndex(_stmt, "ticketMatchingName")
            val _columnIndexOfTicketDescription = getColumnIndex(_stmt, "ticketDescription")
            val _columnIndexOfTicketDescriptionHtml = getColumnIndex(_stmt, "ticketDescriptionHtml")
            val _columnIndexOfSaleDateFrom = getColumnIndex(_stmt, "saleDateFrom")
            val _columnIndexOfSaleDateTo = getColumnIndex(_stmt, "saleDateTo")
            val _columnIndexOfAnonymous = getColumnIndex(_stmt, "anonymous")
            val _columnIndexOfUnsaleable = getColumnIndex(_stmt, "unsaleable")
            val _columnIndexOfInstantValidityHint = getColumnIndex(_stmt, "instantValidityHint")
            val _columnIndexOfDivergentPriceHint = getColumnIndex(_stmt, "divergentPriceHint")
            val _columnIndexOfPurchasableViaTimetable =
                getColumnIndex(_stmt, "purchasableViaTimetable")
            val _columnIndexOfExternalId = getColumnIndex(_stmt, "externalId")
            val _columnIndexOfStorableAsFavorite = getColumnIndex(_stmt, "storableAsFavorite")
            val _columnIndexOfProcessChangeRelation =
                getColumnIndex(_stmt, "processChangeRelation")
            val _columnIndexOfNeedsAuthentication = getColumnIndex(_stmt, "needsAuthentication")
            val _columnIndexOfSemesterType = getColumnIndex(_stmt, "semesterType")
            val _columnIndexOfStartingPrice = getColumnIndex(_stmt, "startingPrice")
            val _columnIndexOfCurrency = getColumnIndex(_stmt, "currency")
            val _columnIndexOfBlocks = getColumnIndex(_stmt, "blocks")
            val _columnIndexOfNextAction = getColumnIndex(_stmt, "nextAction")
            val _columnIndexOfTicketSecurityEnabled =
                getColumnIndex(_stmt, "ticketSecurityEnabled")
            val _columnIndexOfTicketSecurityFallback =
                getColumnIndex(_stmt, "ticketSecurityFallback")
            // step() moves to the next row and returns false when none remain, which ends the
            // loop; with no rows the body never runs.
            while (_stmt.step()) {
                // Columns mapped to non-null Strings are read with getText and no isNull check.
                val _tmpProductIdentifier: String
                _tmpProductIdentifier = _stmt.getText(_columnIndexOfProductIdentifier)
                val _tmpTicketName: String
                _tmpTicketName = _stmt.getText(_columnIndexOfTicketName)
                val _tmpTicketMatchingName: String
                _tmpTicketMatchingName = _stmt.getText(_columnIndexOfTicketMatchingName)
                val _tmpTicketDescription: String
                _tmpTicketDescription = _stmt.getText(_columnIndexOfTicketDescription)
                // Nullable columns are tested with isNull first, so a SQL NULL becomes Kotlin null
                // instead of being read as a value.
                val _tmpTicketDescriptionHtml: String?
                if (_stmt.isNull(_columnIndexOfTicketDescriptionHtml)) {
                    _tmpTicketDescriptionHtml = null
                } else {
                    _tmpTicketDescriptionHtml = _stmt.getText(_columnIndexOfTicketDescriptionHtml)
                }
                // The sale-date columns hold integers, read with getLong, and stay null when the
                // column is NULL.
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
                // Booleans are stored as integers: the column is read as a Long, narrowed to Int,
                // and any non-zero value counts as true, so 1 gives true and 0 gives false. The
                // same pattern repeats for every Boolean field below, none of which checks isNull.
                val _tmpAnonymous: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
                _tmpAnonymous = _tmp != 0
                val _tmpUnsaleable: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfUnsaleable).toInt()
                _tmpUnsaleable = _tmp_1 != 0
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
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfPurchasableViaTimetable).toInt()
                _tmpPurchasableViaTimetable = _tmp_2 != 0
                val _tmpExternalId: String?
                if (_stmt.isNull(_columnIndexOfExternalId)) {
                    _tmpExternalId = null
                } else {
                    _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
                }
                val _tmpStorableAsFavorite: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfStorableAsFavorite).toInt()
                _tmpStorableAsFavorite = _tmp_3 != 0
                val _tmpProcessChangeRelation: String?
                if (_stmt.isNull(_columnIndexOfProcessChangeRelation)) {
                    _tmpProcessChangeRelation = null
                } else {
                    _tmpProcessChangeRelation = _stmt.getText(_columnIndexOfProcessChangeRelation)
                }
                val _tmpNeedsAuthentication: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfNeedsAuthentication).toInt()
                _tmpNeedsAuthentication = _tmp_4 != 0
                // semesterType is kept as a plain Int, narrowed from the stored Long without a
                // null check.
                val _tmpSemesterType: Int
                _tmpSemesterType = _stmt.getLong(_columnIndexOfSemesterType).toInt()
                val _tmpStartingPrice: String?
                if (_stmt.isNull(_columnIndexOfStartingPrice)) {
                    _tmpStartingPrice = null
                } else {
                    _tmpStartingPrice = _stmt.getText(_columnIndexOfStartingPrice)
                }
                // currency, blocks and nextAction are non-null text columns and go straight
                // through getText.
                val _tmpCurrency: String
                _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                val _tmpBlocks: String
                _tmpBlocks = _stmt.getText(_columnIndexOfBlocks)
                val _tmpNextAction: String
                _tmpNextAction = _stmt.getText(_columnIndexOfNextAction)
                val _tmpTicketSecurityEnabled: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfTicketSecurityEnabled).toInt()
                _tmpTicketSecurityEnabled = _tmp_5 != 0
                val _tmpTicketSecurityFallback: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfTicketSecurityFallback).toInt()
                _tmpTicketSecurityFallback = _tmp_6 != 0
                // Arguments are positional, so their order must match the BaseProductEntity
                // constructor exactly; adding or reordering a column means changing both the index
                // lookups above and this call.
                val _item = BaseProductEntity(
                    _tmpProductIdentifier, _tmpTicketName,
                    _tmpTicketMatchingName, _tmpTicketDescription, _tmpTicketDescriptionHtml,
                    _tmpSaleDateFrom, _tmpSaleDateTo, _tmpAnonymous,
                    _tmpUnsaleable, _tmpInstantValidityHint, _tmpDivergentPriceHint,
                    _tmpPurchasableViaTimetable, _tmpExternalId, _tmpStorableAsFavorite,
                    _tmpProcessChangeRelation, _tmpNeedsAuthentication, _tmpSemesterType,
                    _tmpStartingPrice, _tmpCurrency, _tmpBlocks, _tmpNextAction,
                    _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback
                )
                _result.add(_item)
            }
        } finally {
            // Runs even when a read or the entity constructor throws, so the statement is always
            // released and no partial list escapes.
            _stmt.close()
        }
        // A fresh ArrayList is built on every call and not kept here, so the caller may modify it
        // freely.
        return _result
    }
}
