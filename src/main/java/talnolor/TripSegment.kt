package talnolor

import de.talnolor.model.Icon
import de.talnolor.model.StyledLine
import de.talnolor.utils.UiText
import kotlinx.datetime.Instant

sealed class TripSegment {
    /**
     * Base segments have no upcoming time; only MeansOfTransport overrides this.
     */
    open fun nextTimeAfter(currentTime: Instant): Instant? = null

    data class MeansOfTransport(
        val startIcon: Icon,
        val styledLine: StyledLine,
        val departureLocation: String,
        val departureTime: TimeData,
        val departureLocationInfoIcon: MessageEntry?,
        val departureLocationMessages: List<AbstractDelegate>,
        val arrivalLocation: String,
        val arrivalTime: TimeData,
        val arrivalLocationInfoIcon: MessageEntry?,
        val arrivalLocationMessages: List<AbstractDelegate>,
        val signet: JourneyIconInfo?,
        val departurePlatform: UiText?,
        val arrivalPlatform: UiText?,
        val durationInfo: UiText?,
        val stops: SlicedJourney?,
        val stopInitiallyExpanded: Boolean = false,
        val alternativesSummary: ResolvableText?,
        val alternativeJourneys: List<Alternative>?,
        val headerMessages: List<AbstractDelegate>,
        val footerMessages: List<AbstractDelegate>,
    ) : TripSegment() {
        /**
         * Returns the first time strictly after currentTime at which a slice's timing changes, in
         * slice order, skipping slices with no next change. Null when stops is absent or nothing
         * is later. Example: changes at 10:00, 10:05, 10:10 with current 10:05 give 10:10, because
         * an equal time is not taken.
         */
        override fun nextTimeAfter(currentTime: Instant): Instant? = stops
            ?.slices
            ?.mapNotNull { it.timing.nextUpdate }
            ?.firstOrNull { it > currentTime }

        /**
         * Alternatives may lack a departure time but always carry a signet.
         */
        data class Alternative(val departureTime: TimeData?, val signet: JourneyIconInfo)
    }

    data class Walk(
        val consectionConfig: IVConSectionConfig,
        val departureStopName: String,
        val arrivalStopName: String,
        val departureTime: TimeData,
        val arrivalTime: TimeData,
        val isEditable: Boolean,
    ) : TripSegment()

    data class Transfer(
        val consectionConfig: IVConSectionConfig,
        val title: UiText?,
        val description: UiText?,
        val isEditable: Boolean,
    ) : TripSegment()

    /**
     * Final segment; it holds only the arrival text and time.
     */
    data class Destination(val destinationText: String, val arrivalTime: TimeData) : TripSegment()
}
