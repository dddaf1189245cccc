package talnolor

import de.talnolor.model.Icon
import de.talnolor.model.Message
import de.talnolor.model.PartialSearchContext
import de.talnolor.model.RoutePath
import de.talnolor.model.Stop
import de.talnolor.model.StopSequence
import de.talnolor.model.StyledLine
import de.talnolor.model.TrafficInformation

/**
 * One section of a connection: a ride on a journey ([de.talnolor.model.JourneyConSection]) or a
 * walk, bike or car leg ([de.talnolor.model.GisConSection]), with its messages. Its implementations live in
 * de.talnolor.model, so the interface is open rather than sealed, and serializes polymorphically.
 */
interface DurationSource : ConnectionListProvider {
    val name: String?
    val type: ConSectionType
    val icon: Icon
    val overviewStyle: StyledLine
    val detailStyle: StyledLine
    val stops: StopSequence
    val durationInSeconds: Int?
    val distance: Int
    val changeDurationInSeconds: Int?
    val messages: List<Message>
    val changeText: String?
    val secId: String?
    val isHidden: Boolean
    val isCancelled: Boolean
    val trafficInformation: TrafficInformation?
    val isRedirected: Boolean
    val isApproximateDelay: Boolean
    val firstStop: Stop
    val lastStop: Stop
    val gisPoints: List<RoutePath>
    val pathParts: List<ConnectionListProvider>
    val partialSearchContextOverride: PartialSearchContext?

    /** The section's messages are the ones it hands on to the message mappings. */
    override fun getConnections(): List<Message> = messages

    /** Whether this is a ride on a public transport journey, not a walk, bike or car leg. */
    val isPublicTransport: Boolean
        get() = type == ConSectionType.JOURNEY
}
