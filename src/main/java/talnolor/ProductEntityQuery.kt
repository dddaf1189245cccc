/*
 * Runs a SQL query with string arguments and turns each result row into a BaseProductEntity. The
 * constructor holds the SQL text and its arguments. Given an open SqlConnection, invoke prepares
 * the statement and binds each argument as text in order. It then finds each column's position by
 * name once and steps through the rows, building one entity per row. Nullable columns are checked
 * with isNull before reading, integer flags become Booleans, and the statement is closed in a
 * finally block whether the mapping finishes or throws.
 */
package talnolor

import de.rendavia.mticket.model.product.BaseProductEntity

/**
 * Each entry of args fills the next positional placeholder in sql, in list order, so the order of
 * args must follow the order of the placeholders.
 */
internal class ProductEntityQuery(val sql: String, val args: ArrayList<String>) : UnaryFunction<SqlConnection, List<BaseProductEntity>> {
    /**
     * Returns an empty list when the query yields no rows; the connection is supplied by the
     * caller and is not closed here, only the statement prepared from it.
     */
    override fun invoke(_connection: SqlConnection): List<BaseProductEntity> {
        val _stmt = _connection.prepare(sql)
        try {
            // Placeholder indices start at 1, so the first argument is bound to index 1, the
            // second to 2, and so on.
            var _argIndex = 1
            for (_item: String in args) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // Column positions are looked up by name once, before the loop, so each row is read by
            // position; this ties the mapping to the column names the query returns, not to the
            // order of its SELECT list.
            val _columnIndexOfProductIdentifier = ColumnIndexes.indexOf(_stmt, "product_identifier")
            val _columnIndexOfTicketName = ColumnIndexes.indexOf(_stmt, "ticketName")
            val _columnIndexOfTicketMatchingName = ColumnIndexes.indexOf(_stmt, "ticketMatchingName")
            val _columnIndexOfTicketDescription = ColumnIndexes.indexOf(_stmt, "ticketDescription")
            val _columnIndexOfTicketDescriptionHtml = ColumnIndexes.indexOf(_stmt, "ticketDescriptionHtml")
            val _columnIndexOfSaleDateFrom = ColumnIndexes.indexOf(_stmt, "saleDateFrom")
            val _columnIndexOfSaleDateTo = ColumnIndexes.indexOf(_stmt, "saleDateTo")
            val _columnIndexOfAnonymous = ColumnIndexes.indexOf(_stmt, "anonymous")
            val _columnIndexOfUnsaleable = ColumnIndexes.indexOf(_stmt, "unsaleable")
            val _columnIndexOfInstantValidityHint = ColumnIndexes.indexOf(_stmt, "instantValidityHint")
            val _columnIndexOfDivergentPriceHint = ColumnIndexes.indexOf(_stmt, "divergentPriceHint")
            val _columnIndexOfPurchasableViaTimetable = ColumnIndexes.indexOf(_stmt, "purchasableViaTimetable")
            val _columnIndexOfExternalId = ColumnIndexes.indexOf(_stmt, "externalId")
            val _columnIndexOfStorableAsFavorite = ColumnIndexes.indexOf(_stmt, "storableAsFavorite")
            val _columnIndexOfProcessChangeRelation = ColumnIndexes.indexOf(_stmt, "processChangeRelation")
            val _columnIndexOfNeedsAuthentication = ColumnIndexes.indexOf(_stmt, "needsAuthentication")
            val _columnIndexOfSemesterType = ColumnIndexes.indexOf(_stmt, "semesterType")
            val _columnIndexOfStartingPrice = ColumnIndexes.indexOf(_stmt, "startingPrice")
            val _columnIndexOfCurrency = ColumnIndexes.indexOf(_stmt, "currency")
            val _columnIndexOfBlocks = ColumnIndexes.indexOf(_stmt, "blocks")
            val _columnIndexOfNextAction = ColumnIndexes.indexOf(_stmt, "nextAction")
            val _columnIndexOfTicketSecurityEnabled = ColumnIndexes.indexOf(_stmt, "ticketSecurityEnabled")
            val _columnIndexOfTicketSecurityFallback = ColumnIndexes.indexOf(_stmt, "ticketSecurityFallback")
            // Rows are appended in the order the statement steps through them, so the list keeps
            // the query's own ordering.
            val _result = mutableListOf<BaseProductEntity>()
            // step() returns false once no rows remain, which ends the loop.
            while (_stmt.step()) {
                val _item_1: BaseProductEntity
                val _tmpProductIdentifier: String
                // Non-null String columns like this one are read directly with no isNull check, so
                // they depend on the column holding a value.
                _tmpProductIdentifier = _stmt.getText(_columnIndexOfProductIdentifier)
                val _tmpTicketName: String
                _tmpTicketName = _stmt.getText(_columnIndexOfTicketName)
                val _tmpTicketMatchingName: String
                _tmpTicketMatchingName = _stmt.getText(_columnIndexOfTicketMatchingName)
                val _tmpTicketDescription: String
                _tmpTicketDescription = _stmt.getText(_columnIndexOfTicketDescription)
                // Nullable columns all follow one pattern: test isNull first and store null,
                // otherwise read the value. The same shape repeats for the sale dates, hints,
                // external id, process relation and starting price.
                val _tmpTicketDescriptionHtml: String?
                if (_stmt.isNull(_columnIndexOfTicketDescriptionHtml)) {
                    _tmpTicketDescriptionHtml = null
                } else {
                    _tmpTicketDescriptionHtml = _stmt.getText(_columnIndexOfTicketDescriptionHtml)
                }
                // Sale dates are read as Long values and stay null when the column is NULL.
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
                // Flags are stored as integers: the Long is narrowed to Int and compared with 0,
                // so 1 gives true and 0 gives false.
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
                _tmpPurchasableViaTimetable = _stmt.getLong(_columnIndexOfPurchasableViaTimetable).toInt() != 0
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
                // semesterType is kept as the stored integer narrowed to Int, with no mapping to
                // another type here.
                _tmpSemesterType = _stmt.getLong(_columnIndexOfSemesterType).toInt()
                val _tmpStartingPrice: String?
                if (_stmt.isNull(_columnIndexOfStartingPrice)) {
                    _tmpStartingPrice = null
                } else {
                    _tmpStartingPrice = _stmt.getText(_columnIndexOfStartingPrice)
                }
                val _tmpCurrency: String
                _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                val _tmpBlocks: String
                // blocks and nextAction are read as plain text, with no parsing at this layer.
                _tmpBlocks = _stmt.getText(_columnIndexOfBlocks)
                val _tmpNextAction: String
                _tmpNextAction = _stmt.getText(_columnIndexOfNextAction)
                val _tmpTicketSecurityEnabled: Boolean
                _tmpTicketSecurityEnabled = _stmt.getLong(_columnIndexOfTicketSecurityEnabled).toInt() != 0
                val _tmpTicketSecurityFallback: Boolean
                _tmpTicketSecurityFallback = _stmt.getLong(_columnIndexOfTicketSecurityFallback).toInt() != 0
                // Constructor arguments are positional, so their order must match the
                // BaseProductEntity parameter order exactly; swapping two fields of the same type,
                // such as ticketName and ticketMatchingName, would compile but store wrong values.
                _item_1 =
                    BaseProductEntity(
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
                        _tmpTicketSecurityFallback,
                    )
                _result.add(_item_1)
            }
            // Returning from inside try still runs the finally block, so the statement is closed
            // before the caller receives the list.
            return _result
        } finally {
            // Closing in finally also releases the statement when binding, a column lookup or a
            // read throws, and the exception still reaches the caller.
            _stmt.close()
        }
    }
}
