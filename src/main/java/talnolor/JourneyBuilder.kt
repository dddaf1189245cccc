/*
 * Turns a journey record and its stops into a StopSequence. buildJourney builds the first stop as
 * a departure, the last as an arrival and the rest through MiddleStopFactory. It converts
 * operation-day ranges to stop positions through indexOfStop and picks either the real-time or the
 * planned pass stop and delay.
 */
package talnolor


import de.talnolor.model.OperationDays
import de.talnolor.model.Stop
import de.talnolor.model.StopSequence
import kotlinx.datetime.LocalDate

object JourneyBuilder {
    /**
     * Returns the position in journey.stopL of the first stop whose locX equals outerId, or -1
     * when outerId is null or nothing matches. journey must be non-null whenever outerId is set.
     */
    fun indexOfStop(journey: Journey?, outerId: Int?): Int {
        if (outerId == null) return -1
        for ((i, stop) in journey!!.stopL.withIndex()) {
            if (outerId == stop.locX) {
                return i
            }
        }
        return -1
    }

    fun buildJourney(
        journey: Journey?,
        common: CommonBlock,
        periodBegin: String?, periodEnd: String?,
        dateStr: String?,
        hciJourneyStops: List<JourneyStop>
    ): StopSequence {
        val stops: List<Stop> = hciJourneyStops.withIndex().map {
            val useDelay = journey != null && journey.approxDelay

            // With a single stop, index 0 is also the last index, so that stop is built only as a
            // departure. With three stops, 0 is a departure, 1 a middle stop and 2 an arrival.
            if (it.index == 0) {
                return@map StopBuilder(it.value, common, useDelay).run {
                    asDeparture()
                    build()
                }
            }
            if (it.index == hciJourneyStops.lastIndex) {
                return@map StopBuilder(it.value, common, useDelay).run {
                    asArrival()
                    build()
                }
            }

            MiddleStopFactory.create(it.value, common, useDelay)
        }

        val operationDays: List<OperationDays> =
            journey?.sDaysL?.map {
                OperationDaysFactory.create(
                    it,
                    periodBegin,
                    periodEnd,
                    indexOfStop(journey, it.startIndex),
                    indexOfStop(journey, it.endIndex)
                )
            } ?: listOf()

        // The real-time values are used only when lPassStRT exists and procRT is positive. With
        // procRT 0, both the stop id and the delay fall back to lPassSt and proc, and a null
        // journey gives -1 and 0.
        val arrivalStopId = if (journey?.lPassStRT != null && journey.procRT > 0) {
            journey.lPassStRT?.idx ?: -1
        } else {
            journey?.lPassSt?.idx ?: -1
        }
        val date: LocalDate? = dateStr?.parseDate()
        val delay = if (journey?.lPassStRT != null && journey.procRT > 0) {
            journey.procRT
        } else {
            journey?.proc ?: 0
        }
        return StopSequence(date, stops, operationDays, arrivalStopId, delay, false)
    }

    /**
     * Takes the date from the journey itself and leaves both period bounds null unless they are
     * given.
     */
    fun buildJourneyWithDefaults(
        journey: Journey,
        common: CommonBlock,
        periodBegin: String? = null,
        periodEnd: String? = null,
        hciJourneyStops: List<JourneyStop>
    ): StopSequence {
        return buildJourney(journey, common, periodBegin, periodEnd, journey.date, hciJourneyStops)
    }
}
