/*
 * Represents one leg of a connection that is ridden on a journey, and exposes it through
 * DurationSource. Name, icon and both styles are read from the journey on every access, and the
 * overview style and the detail style are both the journey's detail style. Stop-based members read
 * the stop sequence, and the route geometry comes from polylines. partialSearchContext is built
 * from two nulls unless one is given, and it is returned as the override.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable
import talnolor.ChangeRating
import talnolor.ConSectionType
import talnolor.ConnectionListProvider
import talnolor.DurationSource

/**
 * The section of a connection that is travelled on a [journey]; its name, icon and styles are the
 * journey's. The sibling of [GisConSection] (walks, bike rides).
 */
@Serializable
data class JourneyConSection(
    val journey: Journey,
    override val type: ConSectionType = ConSectionType.JOURNEY,
    override val stops: StopSequence,
    override val durationInSeconds: Int?,
    override val distance: Int = -1,
    val changeRating: ChangeRating = ChangeRating.NO_INFO,
    override val changeDurationInSeconds: Int?,
    override val messages: List<Message> = emptyList(),
    override val changeText: String? = null,
    override val secId: String? = null,
    override val isHidden: Boolean = false,
    override val isCancelled: Boolean = false,
    val partialSearchContext: PartialSearchContext = PartialSearchContext(null, null),
    val polylines: List<RoutePath> = emptyList(),
    override val trafficInformation: TrafficInformation? = null,
    override val isRedirected: Boolean = false,
    override val isApproximateDelay: Boolean = false,
) : DurationSource {

    override val name: String? get() = journey.name
    override val icon: Icon get() = journey.icon
    override val overviewStyle: StyledLine get() = journey.getDetailStyle()
    override val detailStyle: StyledLine get() = journey.getDetailStyle()

    /**
     * firstStop and lastStop are recomputed from stops on each access, so they follow the sequence
     * this section was built with.
     */
    override val firstStop: Stop get() = stops.first()
    override val lastStop: Stop get() = stops.last()
    override val gisPoints: List<RoutePath> get() = polylines

    /** The stops that the journey serves in this section. */
    override val pathParts: List<ConnectionListProvider> get() = stops.stops

    override val partialSearchContextOverride: PartialSearchContext? get() = partialSearchContext
}
