/*
 * Loads the products that can be sold under one ticket matching name at one moment. A row must
 * match the name, have unsaleable equal to 0, have purchasableViaTimetable true, and have the
 * moment inside its sale window, where a NULL bound leaves that side open. Each matching row is
 * mapped column by column into a BaseProductEntity. Nullable columns are checked with isNull, and
 * integer flags become booleans.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import de.rendavia.mticket.model.product.BaseProductEntity

class ProductQuery(private val ticketMatchingName: String, private val validityDate: Long) : Function1<SQLiteConnection, List<BaseProductEntity>> {

    override fun invoke(p0: SQLiteConnection): List<BaseProductEntity> {
        // A bare purchasableViaTimetable in the WHERE clause counts as true in SQLite for any
        // non-zero value and as false for 0 or NULL.
        val _stmt = p0.prepare("SELECT * FROM product WHERE ticketMatchingName = ? AND unsaleable = 0 AND purchasableViaTimetable AND (saleDateFrom IS NULL OR saleDateFrom <= ?) AND (saleDateTo IS NULL OR saleDateTo >= ?)")
        try {
            // Placeholders are numbered from 1 in the order they appear in the SQL: the name
            // first, then the lower sale bound, then the upper one.
            var _argIndex = 1
            _stmt.bindText(_argIndex, ticketMatchingName)
            _argIndex = 2
            // The same validityDate fills both date placeholders, so it must lie within the
            // window, bounds included. For example, with 1000 a row with saleDateFrom NULL and
            // saleDateTo 1500 is kept, one with saleDateTo exactly 1000 is kept, and one with
            // saleDateFrom 1200 is dropped.
            _stmt.bindLong(_argIndex, validityDate)
            _argIndex = 3
            _stmt.bindLong(_argIndex, validityDate)
            // If no row matches, the result is an empty list.
            val _result = mutableListOf<BaseProductEntity>()
            // Indexes are resolved by column name once, before the loop, so the mapping below does
            // not depend on where SELECT * places each column.
            val _columnIndexOfProductIdentifier = ColumnIndexes.columnIndex(_stmt, "product_identifier")
            val _columnIndexOfTicketName = ColumnIndexes.columnIndex(_stmt, "ticketName")
            val _columnIndexOfTicketMatchingName = ColumnIndexes.columnIndex(_stmt, "ticketMatchingName")
            val _columnIndexOfTicketDescription = ColumnIndexes.columnIndex(_stmt, "ticketDescription")
            val _columnIndexOfTicketDescriptionHtml = ColumnIndexes.columnIndex(_stmt, "ticketDescriptionHtml")
            val _columnIndexOfSaleDateFrom = ColumnIndexes.columnIndex(_stmt, "saleDateFrom")
            val _columnIndexOfSaleDateTo = ColumnIndexes.columnIndex(_stmt, "saleDateTo")
            val _columnIndexOfAnonymous = ColumnIndexes.columnIndex(_stmt, "anonymous")
            val _columnIndexOfUnsaleable = ColumnIndexes.columnIndex(_stmt, "unsaleable")
            val _columnIndexOfInstantValidityHint = ColumnIndexes.columnIndex(_stmt, "instantValidityHint")
            val _columnIndexOfDivergentPriceHint = ColumnIndexes.columnIndex(_stmt, "divergentPriceHint")
            val _columnIndexOfPurchasableViaTimetable = ColumnIndexes.columnIndex(_stmt, "purchasableViaTimetable")
            val _columnIndexOfExternalId = ColumnIndexes.columnIndex(_stmt, "externalId")
            val _columnIndexOfStorableAsFavorite = ColumnIndexes.columnIndex(_stmt, "storableAsFavorite")
            val _columnIndexOfProcessChangeRelation = ColumnIndexes.columnIndex(_stmt, "processChangeRelation")
            val _columnIndexOfNeedsAuthentication = ColumnIndexes.columnIndex(_stmt, "needsAuthentication")
            val _columnIndexOfSemesterType = ColumnIndexes.columnIndex(_stmt, "semesterType")
            val _columnIndexOfStartingPrice = ColumnIndexes.columnIndex(_stmt, "startingPrice")
            val _columnIndexOfCurrency = ColumnIndexes.columnIndex(_stmt, "currency")
            val _columnIndexOfBlocks = ColumnIndexes.columnIndex(_stmt, "blocks")
            val _columnIndexOfNextAction = ColumnIndexes.columnIndex(_stmt, "nextAction")
            val _columnIndexOfTicketSecurityEnabled = ColumnIndexes.columnIndex(_stmt, "ticketSecurityEnabled")
            val _columnIndexOfTicketSecurityFallback = ColumnIndexes.columnIndex(_stmt, "ticketSecurityFallback")
            // Each step moves to the next matching row, and the loop ends when step returns false.
            while (_stmt.step()) {
                val _item: BaseProductEntity
                val _tmpProductIdentifier: String
                // The identifier, both names and the description are read without a null check, so
                // the mapping relies on these columns being filled.
                _tmpProductIdentifier = _stmt.getText(_columnIndexOfProductIdentifier)
                val _tmpTicketName: String
                _tmpTicketName = _stmt.getText(_columnIndexOfTicketName)
                val _tmpTicketMatchingName: String
                _tmpTicketMatchingName = _stmt.getText(_columnIndexOfTicketMatchingName)
                val _tmpTicketDescription: String
                _tmpTicketDescription = _stmt.getText(_columnIndexOfTicketDescription)
                // Nullable columns are checked with isNull first, so a SQL NULL becomes a Kotlin
                // null rather than being read as a value. The same pattern repeats for every
                // optional column below.
                val _tmpTicketDescriptionHtml: String?
                if (_stmt.isNull(_columnIndexOfTicketDescriptionHtml)) {
                    _tmpTicketDescriptionHtml = null
                } else {
                    _tmpTicketDescriptionHtml = _stmt.getText(_columnIndexOfTicketDescriptionHtml)
                }
                // The sale bounds stay nullable, which matches the open-ended NULL case the WHERE
                // clause accepts.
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
                val _tmp: Int
                // Flags are stored as integers. Each one is read as a Long, narrowed to Int and
                // compared with 0, so 0 gives false and a value such as 1 gives true.
                _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
                _tmpAnonymous = _tmp != 0
                val _tmpUnsaleable: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfUnsaleable).toInt()
                // Because the query requires unsaleable to equal 0, rows returned here carry 0 in
                // this column, which maps to false.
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
                // The WHERE clause only admits rows where this column is non-zero in SQL terms,
                // such as 1, which maps to true here.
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
                val _tmpSemesterType: Int
                // semesterType is a required integer, narrowed from Long to Int with no flag
                // conversion.
                _tmpSemesterType = _stmt.getLong(_columnIndexOfSemesterType).toInt()
                // The starting price is kept as nullable text, not as a number.
                val _tmpStartingPrice: String?
                if (_stmt.isNull(_columnIndexOfStartingPrice)) {
                    _tmpStartingPrice = null
                } else {
                    _tmpStartingPrice = _stmt.getText(_columnIndexOfStartingPrice)
                }
                val _tmpCurrency: String
                // Currency, blocks and next action are required text columns, read without null
                // checks.
                _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                val _tmpBlocks: String
                _tmpBlocks = _stmt.getText(_columnIndexOfBlocks)
                val _tmpNextAction: String
                _tmpNextAction = _stmt.getText(_columnIndexOfNextAction)
                val _tmpTicketSecurityEnabled: Boolean
                val _tmp_5: Int
                // Both ticket security flags follow the same non-zero rule as the other booleans.
                _tmp_5 = _stmt.getLong(_columnIndexOfTicketSecurityEnabled).toInt()
                _tmpTicketSecurityEnabled = _tmp_5 != 0
                val _tmpTicketSecurityFallback: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfTicketSecurityFallback).toInt()
                _tmpTicketSecurityFallback = _tmp_6 != 0
                // Arguments are passed by position, so their order must match the
                // BaseProductEntity constructor exactly. Swapping two values of the same type,
                // such as two Strings, would still compile but would fill the wrong fields.
                _item = BaseProductEntity(
                    _tmpProductIdentifier,
                    _tmpTicketName,
                    _tmpTicketMatchingName,
                    _tmpTicketDescription,
                    _tmpTicketDescriptionHtml,
                    _tmpSaleDateFrom,
                    _tmpSaleDateTo,
                    _tmpAnonymous,
                    _tmpUnsaleable,
                    _tmpInstantValidityHint,
                    _tmpDivergentPriceHint,
                    _tmpPurchasableViaTimetable,
                    _tmpExternalId,
                    _tmpStorableAsFavorite,
                    _tmpProcessChangeRelation,
                    _tmpNeedsAuthentication,
                    _tmpSemesterType,
                    _tmpStartingPrice,
                    _tmpCurrency,
                    _tmpBlocks,
                    _tmpNextAction,
                    _tmpTicketSecurityEnabled,
                    _tmpTicketSecurityFallback
                )
                _result.add(_item)
            }
            // The return happens inside try, so finally closes the statement after the list is
            // built and before the caller receives it.
            return _result
        } finally {
            // This also runs when a bind or a read throws, so the statement is released on every
            // path.
            _stmt.close()
        }
    }

}
