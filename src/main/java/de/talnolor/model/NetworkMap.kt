package de.talnolor.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * A network map of the server's configuration: a PDF that the app downloads and shows.
 *
 * @property name name of the network.
 * @property pdfUri URI of the network's PDF map, if there is one.
 * @property tags tags of the network.
 * @property creator creator of the network, if known.
 * @property hash hash of the map, which tells its downloads apart.
 * @property thumbnailUrl URL of a preview image of the map.
 * @property validFrom date from which the network is valid.
 */
@Serializable
data class NetworkMap(
    val name: String,
    val pdfUri: String? = null,
    val tags: List<String> = emptyList(),
    val creator: String? = null,
    val hash: String? = null,
    val thumbnailUrl: String? = null,
    val validFrom: LocalDate? = null
)
