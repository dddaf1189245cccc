package de.talnolor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import talnolor.ConnectionListProvider

/**
 * One journey of a vehicle (a train, a bus, …): its product, where it goes, the stops it serves
 * and the messages on it. The messages are what [getConnections] hands on.
 */
@Serializable
data class Journey(
    val product: Product = Product(),
    val destination: String? = null,
    val stops: StopSequence? = null,
    val handle: JourneyHandle? = null,
    val problemState: ProblemState = ProblemState.NO_INFO,
    @SerialName("frequency") val journeyFrequency: JourneyFrequency? = null,
    val position: GeoPoint? = null,
    @SerialName("detailStyle") val lineStyle: StyledLine = StyledLine(),
    val imageUrls: List<String> = emptyList(),
    val messages: List<Message> = emptyList(),
) : ConnectionListProvider {

    /** The journey is named by its product (line name). */
    val name: String get() = product.name

    val icon: Icon get() = product.icon

    fun getFrequency(): JourneyFrequency? = journeyFrequency

    fun getDetailStyle(): StyledLine = lineStyle

    /** A journey counts as cancelled when its problem state says so. */
    val isCancelled: Boolean get() = problemState == ProblemState.CANCEL

    /** The direction of travel is the journey's destination. */
    fun getDirection(): String? = destination

    override fun getConnections(): List<Message> = messages
}
