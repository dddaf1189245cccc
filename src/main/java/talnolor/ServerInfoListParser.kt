package talnolor

import de.talnolor.model.BitFlags
import de.talnolor.model.ProductFilter
import de.talnolor.model.ProductEntry

/**
 * Builds the server's product filters from the server info: the client filters that the result's
 * filter references point at in the common block's filter list. Each filter option becomes one
 * product entry; its key holds the product bits as a decimal number, as product masks are sent.
 * [listType] is the server list the loader asks for (1, the product filters).
 */
internal class ServerInfoListParser(
    private val listType: Int,
    private val source: ServerInfoResult,
    private val common: CommonBlock
) : () -> List<ProductFilter> {

    override fun invoke(): List<ProductFilter> =
        source.getCFltrRefL().orEmpty().map { index ->
            // A reference out of range of cFltrL throws, so the loader falls back to no filters.
            val filter = common.cFltrL.getOrThrow(index)
            ProductFilter(filter.fid, filter.optL.map { toEntry(it) })
        }

    private fun toEntry(option: FilterOption): ProductEntry {
        val gui = option.gui
        return ProductEntry(
            id = option.key.orEmpty(),
            name = gui?.txt.orEmpty(),
            mask = option.key?.toLongOrNull()?.let { BitFlags(it.toInt()) } ?: BitFlags.ZERO,
            icon = gui?.icoX?.let { common.icoL.getOrThrow(it) }?.let { IconMapper.map(it, null, common) },
            minZoomlevel = gui?.zoomMin,
            maxZoomlevel = gui?.zoomMax
        )
    }
}
