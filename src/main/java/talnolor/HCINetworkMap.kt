package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Detailed information about a network map.
 *
 * @property name name of the network.
 * @property creator (optional) creator of the network.
 * @property hash (optional) hash of the network map.
 * @property validFrom (optional) date and time from which the network is valid.
 * @property tags (optional) a list of tags of the network.
 * @property pdfUri (optional) URI of the network pdf map.
 * @property thumbnailUri (optional) URI of the thumbnail of the network map.
 * @property zipUri (optional) URI of the network zip map.
 * @property uri (optional) URI of the network map.
 * @property id (optional) ID of the network.
 * @property zipSize (optional) size of the network zip map.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCINetworkMap")
class HCINetworkMap(
    val name: String,
    val pdfUri: ExternalContent? = null,
    val tags: List<String> = emptyList(),
    val thumbnailUri: ExternalContent? = null,
    private val uri: ExternalContent? = null,
    private val zipUri: ExternalContent? = null,
    val creator: String? = null,
    val hash: String? = null,
    private val id: String? = null,
    val validFrom: String? = null,
    private val zipSize: String? = null,
)
