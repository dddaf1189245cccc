/*
 * Serializable set of fares with display text, icon and start and target section selectors; every
 * field has a default, so an empty set can be built.
 */
package de.talnolor.model

import talnolor.ConnectionListProvider
import kotlinx.serialization.Serializable

@Serializable
data class TariffFareSet(
    private val messages: List<Message> = emptyList(),
    val name: String? = null,
    val description: String? = null,
    val fares: List<TariffFare> = emptyList(),
    val iconName: String? = null,
    val startSection: SectionSelector = SectionSelector(),
    private val targetSection: SectionSelector = SectionSelector()
) : ConnectionListProvider {

    /**
     * Returns the private messages list as the connections.
     */
    override fun getConnections(): List<Message> = messages

}
