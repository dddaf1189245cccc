/*
 * A single Function1 that dispatches on _arity to three unrelated bodies. With 0, it registers
 * three singleton definitions into a ModuleBuilder. With 1, it adds three named elements to a
 * SerialDescriptorBuilder. Any other value reads every ticket_meta row whose anonymous column is 1
 * and maps each row to a TicketMetaEntity. Each branch casts p1 to the type it expects, so an
 * argument of the wrong type for the chosen arity throws a ClassCastException.
 */
package talnolor

import de.talnolor.positioning.LocationServiceFactory

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

class TicketMetaLambda(val _arity: Int) : Function1<Any?, Any?> {
  public override fun invoke(p1: Any?): Any? {
    when (_arity) {
      // Registration order: QualifiedService under the "location" qualifier, QualifiedService
      // under "notification", then CoreService without a qualifier, all bound to the root scope.
      0 -> {
        val p11 = p1 as ModuleBuilder
        val qualifier = Qualifiers.of("location")
        // Arguments are root scope qualifier, bound type, qualifier, factory and kind; each
        // definition is wrapped in a FactoryDefinition before it is registered.
        val definition = InstanceDefinition(RootScope.qualifier, QualifiedService::class, qualifier,
            LocationServiceFactory(), DefinitionKind.Singleton)
        val factory = FactoryDefinition(definition)
        p11.register(factory)
        // This shares the bound type QualifiedService with the first definition, so only the
        // qualifier strings tell the two apart.
        val qualifier_1 = Qualifiers.of("notification")
        val definition_1 = InstanceDefinition(RootScope.qualifier, QualifiedService::class, qualifier_1,
            NotificationServiceFactory(), DefinitionKind.Singleton)
        val factory_1 = FactoryDefinition(definition_1)
        p11.register(factory_1)
        // A null qualifier registers CoreService by type alone.
        val definition_2 = InstanceDefinition(RootScope.qualifier, CoreService::class, null,
            CoreServiceFactory(), DefinitionKind.Singleton)
        val factory_2 = FactoryDefinition(definition_2)
        p11.register(factory_2)
        return Unit
      }
      1 -> {
        // Adds "type", "id" and "service" in that order; each one uses the same element descriptor
        // and the same constant 12.
        val p11 = p1 as SerialDescriptorBuilder
        val element = DefaultDescriptors.element
        SerialDescriptorBuilder.addElement(p11, "type", element, 12)
        SerialDescriptorBuilder.addElement(p11, "id", element, 12)
        SerialDescriptorBuilder.addElement(p11, "service", element, 12)
        return Unit
      }

      else -> {
        val p11 = p1 as DbConnection
        // The anonymous filter is fixed in the SQL text, so this branch returns only rows with
        // anonymous = 1.
        val _stmt = p11.prepare("SELECT * FROM ticket_meta WHERE anonymous = 1")
        try {
          // Column positions are looked up once by name before stepping, so the mapping does not
          // depend on the table's column order, and every row reuses these indices.
          val _columnIndexOfMetaId = getColumnIndexOrThrow(_stmt, "meta_id")
          val _columnIndexOfPurchaseId = getColumnIndexOrThrow(_stmt, "purchase_id")
          val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfAnonymous = getColumnIndexOrThrow(_stmt, "anonymous")
          val _columnIndexOfCustomerCode = getColumnIndexOrThrow(_stmt, "customer_code")
          val _columnIndexOfValidityBegin = getColumnIndexOrThrow(_stmt, "validity_begin")
          val _columnIndexOfValidityEnd = getColumnIndexOrThrow(_stmt, "validity_end")
          val _columnIndexOfDisplayValidityEnd = getColumnIndexOrThrow(_stmt, "display_validity_end")
          val _columnIndexOfDisplayTicketTemplateEnd = getColumnIndexOrThrow(_stmt, "display_ticket_template_end")
          val _columnIndexOfValidDateTime = getColumnIndexOrThrow(_stmt, "valid_date_time")
          val _columnIndexOfPurchaseTimestamp = getColumnIndexOrThrow(_stmt, "purchase_timestamp")
          val _columnIndexOfDistributionMethod = getColumnIndexOrThrow(_stmt, "distribution_method")
          val _columnIndexOfNextActions = getColumnIndexOrThrow(_stmt, "next_actions")
          val _columnIndexOfPrice = getColumnIndexOrThrow(_stmt, "price")
          val _columnIndexOfVat = getColumnIndexOrThrow(_stmt, "vat")
          val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")
          val _columnIndexOfDeviceIdentifier = getColumnIndexOrThrow(_stmt, "device_identifier")
          val _columnIndexOfActivation = getColumnIndexOrThrow(_stmt, "activation")
          val _columnIndexOfReturnTripValidityBegin = getColumnIndexOrThrow(_stmt,
              "return_trip_validity_begin")
          val _columnIndexOfReturnTripValidityEnd = getColumnIndexOrThrow(_stmt,
              "return_trip_validity_end")
          val _columnIndexOfHasTemplate = getColumnIndexOrThrow(_stmt, "has_template")
          val _columnIndexOfLoading = getColumnIndexOrThrow(_stmt, "loading")
          val _columnIndexOfDownloadError = getColumnIndexOrThrow(_stmt, "download_error")
          val _columnIndexOfTicketSecurityEnabled = getColumnIndexOrThrow(_stmt,
              "ticket_security_enabled")
          val _columnIndexOfTicketSecurityFallback = getColumnIndexOrThrow(_stmt,
              "ticket_security_fallback")
          // Stays empty and is returned as an empty list when no row matches.
          val _result = mutableListOf<TicketMetaEntity>()
          // The body runs once for each row for which step() returns true, adding one entity per
          // row in query order.
          while (_stmt.step()) {
            val _item_1: TicketMetaEntity
            val _tmpMetaId: String
            _tmpMetaId = _stmt.getText(_columnIndexOfMetaId)
            val _tmpPurchaseId: String
            _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            // Nullable columns are tested with isNull first and become null, not an empty string;
            // columns declared non-null are read directly.
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpAnonymous: Boolean
            val _tmp: Int
            // Integer flag columns become booleans: the value is read as a long, narrowed to Int
            // and compared with zero, so 1 and 2 give true and 0 gives false.
            _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
            _tmpAnonymous = _tmp != 0
            val _tmpCustomerCode: String
            _tmpCustomerCode = _stmt.getText(_columnIndexOfCustomerCode)
            // Validity and display times are copied as raw longs, with no unit or time zone
            // conversion here.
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
            // The return-trip times stay null when the column is NULL instead of defaulting to 0,
            // so a missing return trip differs from a zero timestamp.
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
            // The same long-to-boolean rule applies to the remaining four flag columns.
            val _tmpHasTemplate: Boolean
            val _tmp_1: Int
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
            // Arguments are positional and must follow TicketMetaEntity's parameter order;
            // swapping two adjacent String or Long values would still compile and silently
            // misplace data.
            _item_1 = TicketMetaEntity(_tmpMetaId,_tmpPurchaseId,_tmpTitle,_tmpDescription,_tmpAnonymous,_tmpCustomerCode,_tmpValidityBegin,_tmpValidityEnd,_tmpDisplayValidityEnd,_tmpDisplayTicketTemplateEnd,_tmpValidDateTime,_tmpPurchaseTimestamp,_tmpDistributionMethod,_tmpNextActions,_tmpPrice,_tmpVat,_tmpCurrency,_tmpDeviceIdentifier,_tmpActivation,_tmpReturnTripValidityBegin,_tmpReturnTripValidityEnd,_tmpHasTemplate,_tmpLoading,_tmpDownloadError,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback)
            _result.add(_item_1)
          }
          // Returning from inside try still runs the finally block, so the statement is closed
          // before the list reaches the caller.
          return _result
        } finally {
          // Closing here also releases the statement when a column lookup or a read throws partway
          // through the rows.
          _stmt.close()
        }
      }
    }
  }
}
