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

    /**
     * Nested booking object groups go through this same function, so the model's depth follows the
     * input nesting.
     */
    fun toJourneyModel(journey: JourneyData): TariffBookingObjectGroup {
        return TariffBookingObjectGroup(
            bookingObjectGroup = journey.getBookingObjectGroups().map { group ->
                toJourneyModel(group)
            }.toList(),
            bookingObjectList = journey.getBookingObjectList().map { product ->
                val fareProperties = product.getFareProperties()?.let { fareProps ->
                    TariffFareProperties(fareComfortLevel = fareProps.getComfortLevel())
                }
                // Each optional part of a product stays null in the model when its source part is
                // null; no defaults are filled in.
                val farePrice = product.getFarePrice()?.let { price ->
                    TariffFarePrice(price = price.getAmount(), currency = price.getCurrency())
                }
                val spatialValidity = product.getSpatialValidity()?.let { validity ->
                    TariffSpatialFareValidity(
                        destinationStation = validity.getDestinationStation(),
                        originStation = validity.getOriginStation(),
                        vList = validity.getVList()
                    )
                }
                // Raw date and time strings are kept alongside their parsed values; a null date or
                // time leaves both its string and parsed field null.
                val temporalValidity = product.getTemporalValidity()?.let { validity ->
                    TariffTemporalFareValidity(
                        validStartDate = validity.getDate(),
                        validStartTime = validity.getTime(),
                        validStartDateObj = validity.getDate()?.parseDate(),
                        validStartTimeObj = validity.getTime()?.parseTime(),
                    )

                }
                TariffBookingObject(
                    fareProperties = fareProperties,
                    price = farePrice,
                    spatialValidity = spatialValidity,
                    temporalValidity = temporalValidity,
                    customerType = product.getCustomerType(),
                    level = product.getLevel(),
                    path = product.getPath(),
                    product = product.getProduct(),
                    flatFare = product.getFlatFare(),
                    fareSupplier = product.getFareSupplier()
                )
            }.toList(),
            path = journey.getPath(),
            fareSupplier = journey.getFareSupplier(),
            flatFare = journey.getFlatFare()
        )
    }

    /**
     * A result without a group or common block maps to a model with that field null; valueDate is
     * always copied.
     */
    fun toResultModel(result: HCIBookingResult): TariffResult {

        val journey = result.getBOG()?.let {
            toJourneyModel(it)
        }
        val common = result.getCommon()?.let {
            TariffFareCommon(
                operations = it.getOperations().map {
                    TariffFareEntity(
                        id = it.getId(),
                        name = it.getOutputName(),
                    )
                }.toList(),
            )
        }
        return TariffResult(
            resultBookingObjectGroup = journey,
            common = common,
            valueDate = result.getFV(),
        )
    }
}
