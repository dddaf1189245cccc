package de.talnolor.model

import talnolor.ConnectionListProvider
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode an object with any field
 * absent, falling back to empty lists, null or a default SectionSelector.
 */
@Serializable
data class TariffInfoBox(

        val messages: List<Message> = emptyList(),

    /**
     * List of fare sets available for the infoBox.
     */
        val fareSetList: Collection<TariffFareSet> = emptyList(),

        /**
         * Infobox title
         */
        val title: String? = null,

        /**
         * Data for the external content to be shown in the InfoBox
         */
        val externalContent: ExternalContent? = null,

        val subline: String? = null,

        /**
         * Infobox description
         */
        val description: String? = null,

        val icon: String? = null,

        val price: TariffPrice? = null,

        val fromSection: SectionSelector = SectionSelector(),

        val toSection: SectionSelector = SectionSelector()

) : ConnectionListProvider {

    /**
     * The connection list exposes the messages list.
     */
    override fun getConnections(): List<Message> = messages
}
