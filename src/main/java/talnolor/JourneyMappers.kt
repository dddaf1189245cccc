/*
 * Converts HCI booking responses into the app's tariff model. toResultModel is the entry point: it
 * maps the booking object group tree through toJourneyModel and turns the common operations list
 * into fare entities. Every optional part of the source stays null in the result when it is
 * absent, rather than being filled with defaults.
 */
package talnolor

import de.talnolor.model.TariffBookingObject
import de.talnolor.model.TariffBookingObjectGroup
import de.talnolor.model.TariffFareCommon
import de.talnolor.model.TariffFareEntity
import de.talnolor.model.TariffFarePrice
import de.talnolor.model.TariffFareProperties
import de.talnolor.model.TariffResult
import de.talnolor.model.TariffSpatialFareValidity
import de.talnolor.model.TariffTemporalFareValidity

object JourneyMappers {

    fun toJourneyModel(journey: BookingInfo): TariffBookingObjectGroup {
        // Nested groups go back through this same function, so the whole group tree is converted
        // depth first, and every list keeps its source order.
        return TariffBookingObjectGroup(
            bookingObjectGroups = journey.bookingObjectGroups.map { group ->
                toJourneyModel(group)
            }.toList(),
            bookingObjectList = journey.bookingObjectList.map { product ->
                val fareProperties = product.fareProperties?.let { fareProps ->
                    TariffFareProperties(fareComfortLevel = fareProps.comfortLevel)
                }
                // Each optional sub-object is mapped only when present, so a missing price,
                // validity or property block leaves the matching field null.
                val farePrice = product.farePrice?.let { price ->
                    TariffFarePrice(amount = price.amount, currency = price.currency)
                }
                val spatialValidity = product.spatialValidity?.let { validity ->
                    TariffSpatialFareValidity(
                        destinationStation = validity.destinationStation,
                        originStation = validity.originStation,
                        vList = validity.vList
                    )
                }
                // The raw date and time strings are kept as beginDate and beginTime, and the
                // parsed values sit beside them; a null string skips parsing and gives a null
                // value.
                val temporalValidity = product.temporalValidity?.let { validity ->
                    TariffTemporalFareValidity(
                        beginDate = validity.date,
                        beginTime = validity.time,
                        date = validity.date?.parseDate(),
                        time = validity.time?.parseTime(),
                    )

                }
                TariffBookingObject(
                    fareProperties = fareProperties,
                    farePrice = farePrice,
                    spatialValidity = spatialValidity,
                    temporalValidity = temporalValidity,
                    customerType = product.customerType,
                    level = product.level,
                    path = product.path,
                    product = product.product,
                    flatFare = product.flatFare,
                    fareSupplier = product.fareSupplier
                )
            }.toList(),
            path = journey.path
        )
    }

    fun toResultModel(result: HCIBookingResult): TariffResult {

        // With no BOG the result carries no booking object group.
        val journey = result.BOG?.let {
            toJourneyModel(it)
        }
        val common = result.common?.let {
            TariffFareCommon(
                tariffEntities = it.operations.map {
                    // Only the id and outputName of each operation are carried over.
                    TariffFareEntity(
                        id = it.id,
                        outputName = it.outputName,
                    )
                }.toList(),
            )
        }
        return TariffResult(
            resultBookingObjectGroup = journey,
            common = common,
            valueDate = result.FV,
        )
    }
}
