/*
 * Builds network map groups from a server info result. Each group's reference indices are looked
 * up in the common block's map list, and each hit is converted to the domain model. A missing
 * group list yields an empty result.
 */
package talnolor

import de.talnolor.model.NetworkMap
import de.talnolor.model.NetworkMapGroup
import kotlinx.datetime.LocalDate
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class RemarkListSupplier(
    private val source: ServerInfoResult,
    private val remarkLookup: CommonBlock
) : () -> List<NetworkMapGroup> {

    override fun invoke(): List<NetworkMapGroup> {
        // Example: refs [0, 5] against a three-entry netMapL keep only map 0, since getOrNull
        // gives null for 5 and mapNotNull drops it.
        return source.getNetMapGrpL().orEmpty().map { grp ->
            NetworkMapGroup(
                grp.name,
                grp.desc,
                grp.networkMapRefL.mapNotNull { remarkLookup.netMapL.getOrNull(it)?.toDomainModel() }
            )
        }
    }

    // Icon data arrives Base64 encoded
    @OptIn(ExperimentalEncodingApi::class)
    private fun HCINetworkMap.toDomainModel(): NetworkMap =
        NetworkMap(
            name,
            pdfUri?.content?.content?.let { Base64.decode(it).decodeToString() },
            tags.ifEmpty { emptyList() },
            creator,
            hash,
            thumbnailUri?.content?.content?.let { Base64.decode(it).decodeToString() },
            validFrom?.let { parseDate(it) }
        )

    /** HCI dates are written as yyyyMMdd; text of another length gives null. */
    private fun parseDate(date: String): LocalDate? =
        if (date.length == 8) {
            // Only the length is checked, so eight non-digit characters make toInt throw, and an
            // impossible month or day makes LocalDate throw.
            LocalDate(date.substring(0, 4).toInt(), date.substring(4, 6).toInt(), date.substring(6, 8).toInt())
        } else {
            null
        }
}
