/*
 * Runs a given SQL query with string arguments and maps every result row to a TicketMetaEntity.
 * Arguments are bound by position before any row is read, and each column's index is looked up by
 * name once. The loop then reads each row column by column, turning nullable columns into null,
 * integer flag columns into Booleans and the rest into String or Long. The statement is closed in
 * finally whether the read succeeds or throws, and the list is returned in row order.
 */
package talnolor

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * Works as a function value, so it can be passed wherever a (DatabaseConnection) ->
 * List<TicketMetaEntity> is expected; sql and args are fixed at construction.
 */
internal class TicketMetaQuery4(private val sql: String, private val args: List<String>) : (DatabaseConnection) -> List<TicketMetaEntity> {
    override fun invoke(_connection: DatabaseConnection): List<TicketMetaEntity> {
        // This statement is owned here and is closed in finally below.
        val statement = _connection.prepare(this.sql)
        try {
            // SQL parameters are numbered from 1, so args ["a", "b"] bind to parameters 1 and 2,
            // both as text.
            val _argIndex = 1
            this.args.forEachIndexed { index, item ->
                statement.bindText(index + _argIndex, item)
            }
            // Indices are resolved by name once, before stepping, so the query's column order does
            // not matter.
            val _columnIndexOfMetaId =
                getColumnIndexOrThrow(statement, "meta_id")
            val _columnIndexOfPurchaseId =
                getColumnIndexOrThrow(statement, "purchase_id")
            val _columnIndexOfTitle =
                getColumnIndexOrThrow(statement, "title")
            val _columnIndexOfDescription =
                getColumnIndexOrThrow(statement, "description")
            val _columnIndexOfAnonymous =
                getColumnIndexOrThrow(statement, "anonymous")
            val _columnIndexOfCustomerCode =
                getColumnIndexOrThrow(statement, "customer_code")
            val _columnIndexOfValidityBegin =
                getColumnIndexOrThrow(statement, "validity_begin")
            val _columnIndexOfValidityEnd =
                getColumnIndexOrThrow(statement, "validity_end")
            val _columnIndexOfDisplayValidityEnd =
                getColumnIndexOrThrow(statement, "display_validity_end")
            val _columnIndexOfDisplayTicketTemplateEnd =
                getColumnIndexOrThrow(statement, "display_ticket_template_end")
            val _columnIndexOfValidDateTime =
                getColumnIndexOrThrow(statement, "valid_date_time")
            val _columnIndexOfPurchaseTimestamp =
                getColumnIndexOrThrow(statement, "purchase_timestamp")
            val _columnIndexOfDistributionMethod =
                getColumnIndexOrThrow(statement, "distribution_method")
            val _columnIndexOfNextActions =
                getColumnIndexOrThrow(statement, "next_actions")
            val _columnIndexOfPrice =
                getColumnIndexOrThrow(statement, "price")
            val _columnIndexOfVat =
                getColumnIndexOrThrow(statement, "vat")
            val _columnIndexOfCurrency =
                getColumnIndexOrThrow(statement, "currency")
            val _columnIndexOfDeviceIdentifier =
                getColumnIndexOrThrow(statement, "device_identifier")
            val _columnIndexOfActivation =
                getColumnIndexOrThrow(statement, "activation")
            val _columnIndexOfReturnTripValidityBegin =
                getColumnIndexOrThrow(statement, "return_trip_validity_begin")
            val _columnIndexOfReturnTripValidityEnd =
                getColumnIndexOrThrow(statement, "return_trip_validity_end")
            val _columnIndexOfHasTemplate =
                getColumnIndexOrThrow(statement, "has_template")
            val _columnIndexOfLoading =
                getColumnIndexOrThrow(statement, "loading")
            val _columnIndexOfDownloadError =
                getColumnIndexOrThrow(statement, "download_error")
            val _columnIndexOfTicketSecurityEnabled =
                getColumnIndexOrThrow(statement, "ticket_security_enabled")
            val _columnIndexOfTicketSecurityFallback =
                getColumnIndexOrThrow(statement, "ticket_security_fallback")
            // Rows are collected in the order step returns them, and a query with no rows gives an
            // empty list.
            val _result: MutableList<TicketMetaEntity> = mutableListOf()
            // step moves to the next row and returns false after the last one, which ends the
            // loop.
            while (statement.step()) {
                val _item: TicketMetaEntity
                val _tmpMetaId: String
                // meta_id, purchase_id and title are read without a null check, unlike description
                // below.
                _tmpMetaId = statement.getText(_columnIndexOfMetaId)
                val _tmpPurchaseId: String
                _tmpPurchaseId = statement.getText(_columnIndexOfPurchaseId)
                val _tmpTitle: String
                _tmpTitle = statement.getText(_columnIndexOfTitle)
                // isNull is checked first, so a SQL NULL becomes Kotlin null instead of being read
                // as text.
                val _tmpDescription: String?
                if (statement.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = statement.getText(_columnIndexOfDescription)
                }
                val _tmpAnonymous: Boolean
                val _tmp: Int
                // The flag is stored as an integer: 0 reads as false and 1 as true.
                _tmp = statement.getLong(_columnIndexOfAnonymous).toInt()
                _tmpAnonymous = _tmp != 0
                val _tmpCustomerCode: String
                _tmpCustomerCode = statement.getText(_columnIndexOfCustomerCode)
                val _tmpValidityBegin: Long
                // Validity and display-end columns are kept as the raw stored Long, with no unit
                // conversion.
                _tmpValidityBegin = statement.getLong(_columnIndexOfValidityBegin)
                val _tmpValidityEnd: Long
                _tmpValidityEnd = statement.getLong(_columnIndexOfValidityEnd)
                val _tmpDisplayValidityEnd: Long
                _tmpDisplayValidityEnd = statement.getLong(_columnIndexOfDisplayValidityEnd)
                val _tmpDisplayTicketTemplateEnd: Long
                _tmpDisplayTicketTemplateEnd =
                    statement.getLong(_columnIndexOfDisplayTicketTemplateEnd)
                // valid_date_time follows the same nullable-text pattern as description.
                val _tmpValidDateTime: String?
                if (statement.isNull(_columnIndexOfValidDateTime)) {
                    _tmpValidDateTime = null
                } else {
                    _tmpValidDateTime = statement.getText(_columnIndexOfValidDateTime)
                }
                val _tmpPurchaseTimestamp: Long
                // purchase_timestamp has no null check and is read as a plain Long.
                _tmpPurchaseTimestamp = statement.getLong(_columnIndexOfPurchaseTimestamp)
                val _tmpDistributionMethod: String
                _tmpDistributionMethod = statement.getText(_columnIndexOfDistributionMethod)
                val _tmpNextActions: String
                _tmpNextActions = statement.getText(_columnIndexOfNextActions)
                // price, vat and currency stay nullable text, so amounts are not parsed into
                // numbers here.
                val _tmpPrice: String?
                if (statement.isNull(_columnIndexOfPrice)) {
                    _tmpPrice = null
                } else {
                    _tmpPrice = statement.getText(_columnIndexOfPrice)
                }
                val _tmpVat: String?
                if (statement.isNull(_columnIndexOfVat)) {
                    _tmpVat = null
                } else {
                    _tmpVat = statement.getText(_columnIndexOfVat)
                }
                val _tmpCurrency: String?
                if (statement.isNull(_columnIndexOfCurrency)) {
                    _tmpCurrency = null
                } else {
                    _tmpCurrency = statement.getText(_columnIndexOfCurrency)
                }
                // device_identifier may be null, like the price fields.
                val _tmpDeviceIdentifier: String?
                if (statement.isNull(_columnIndexOfDeviceIdentifier)) {
                    _tmpDeviceIdentifier = null
                } else {
                    _tmpDeviceIdentifier = statement.getText(_columnIndexOfDeviceIdentifier)
                }
                // activation is read as required text.
                val _tmpActivation: String
                _tmpActivation = statement.getText(_columnIndexOfActivation)
                // The two return-trip bounds are the only nullable Long columns, so null here
                // means the row stores NULL.
                val _tmpReturnTripValidityBegin: Long?
                if (statement.isNull(_columnIndexOfReturnTripValidityBegin)) {
                    _tmpReturnTripValidityBegin = null
                } else {
                    _tmpReturnTripValidityBegin =
                        statement.getLong(_columnIndexOfReturnTripValidityBegin)
                }
                val _tmpReturnTripValidityEnd: Long?
                if (statement.isNull(_columnIndexOfReturnTripValidityEnd)) {
                    _tmpReturnTripValidityEnd = null
                } else {
                    _tmpReturnTripValidityEnd =
                        statement.getLong(_columnIndexOfReturnTripValidityEnd)
                }
                // has_template, loading, download_error, ticket_security_enabled and
                // ticket_security_fallback use the same nonzero test as anonymous.
                val _tmpHasTemplate: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_columnIndexOfHasTemplate).toInt()
                _tmpHasTemplate = _tmp_1 != 0
                val _tmpLoading: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(_columnIndexOfLoading).toInt()
                _tmpLoading = _tmp_2 != 0
                val _tmpDownloadError: Boolean
                val _tmp_3: Int
                _tmp_3 = statement.getLong(_columnIndexOfDownloadError).toInt()
                _tmpDownloadError = _tmp_3 != 0
                val _tmpTicketSecurityEnabled: Boolean
                val _tmp_4: Int
                _tmp_4 = statement.getLong(_columnIndexOfTicketSecurityEnabled).toInt()
                _tmpTicketSecurityEnabled = _tmp_4 != 0
                val _tmpTicketSecurityFallback: Boolean
                val _tmp_5: Int
                _tmp_5 = statement.getLong(_columnIndexOfTicketSecurityFallback).toInt()
                _tmpTicketSecurityFallback = _tmp_5 != 0
                // Arguments are positional and must follow the constructor's order; swapping two
                // values of the same type, such as validity begin and end, would still compile but
                // store wrong data.
                _item =
                    TicketMetaEntity(
                        _tmpMetaId,
                        _tmpPurchaseId,
                        _tmpTitle,
                        _tmpDescription,
                        _tmpAnonymous,
                        _tmpCustomerCode,
                        _tmpValidityBegin,
                        _tmpValidityEnd,
                        _tmpDisplayValidityEnd,
                        _tmpDisplayTicketTemplateEnd,
                        _tmpValidDateTime,
                        _tmpPurchaseTimestamp,
                        _tmpDistributionMethod,
                        _tmpNextActions,
                        _tmpPrice,
                        _tmpVat,
                        _tmpCurrency,
                        _tmpDeviceIdentifier,
                        _tmpActivation,
                        _tmpReturnTripValidityBegin,
                        _tmpReturnTripValidityEnd,
                        _tmpHasTemplate,
                        _tmpLoading,
                        _tmpDownloadError,
                        _tmpTicketSecurityEnabled,
                        _tmpTicketSecurityFallback,
                    )
                _result.add(_item)
            }
            // The return sits inside try, so finally still closes the statement after the list is
            // built.
            return _result
        } finally {
            // Runs both on success and on any exception from binding, column lookup or reading.
            statement.close()
        }
    }
}
