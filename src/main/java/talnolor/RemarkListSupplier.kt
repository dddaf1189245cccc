package talnolor

import de.talnolor.model.NetworkMap
import de.talnolor.model.NetworkMapGroup
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class RemarkListSupplier(
    private val source: ServerInfoResult,
    private val remarkLookup: CommonBlock
) : () -> List<NetworkMapGroup> {

    override fun invoke(): List<NetworkMapGroup> {
        // A map index that has no entry in the common block's map list, or a missing list, is
        // skipped rather than failing the whole group.
        return source.getNetMapGrpL().map { grp ->
            NetworkMapGroup(
                grp.getName(),
                grp.getId(),
                grp.getMapIndices().mapNotNull { remarkLookup.getNetMapL()?.getOrNull(it)?.toDomainModel() }
            )
        }
    }

    // Icon data arrives Base64 encoded
    @OptIn(ExperimentalEncodingApi::class)
    private fun NetworkMapInfo.toDomainModel(): NetworkMap =
        NetworkMap(
            getName() ?: "",
            getSecondaryIcon()?.getImage()?.getData()?.let { Base64.decode(it).decodeToString() },
            getLabels().ifEmpty { emptyList() },
            getDescription(),
            getId(),
            getIcon()?.getImage()?.getData()?.let { Base64.decode(it).decodeToString() },
            getDate()?.let { parseDate(it) }
        )
}
