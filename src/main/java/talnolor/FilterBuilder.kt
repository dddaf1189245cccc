/*
 * Builds a tree of RequestFilters from the indexed filter list in a CommonBlock, where each option
 * can point to child filters by index. resolveFilter walks this tree depth first and stores each
 * finished filter by its fid in one map that every call shares, so a filter reached from several
 * parents is built only once. findFilterById turns an id into an index and starts the walk there.
 * createFilterAttributes turns the gui part of a filter or option into a UI description.
 */
package talnolor

import de.talnolor.model.RequestFilter
import de.talnolor.model.RequestFilterOption
import de.talnolor.model.RequestFilterUi

/**
 * Resolves [RequestFilter]s from the common data and caches them by filter id.
 */
class FilterBuilder(val common: CommonBlock) {
    /**
     * A filter is stored here only after it and all its children are built. The map lives as long
     * as the builder, so later lookups reuse earlier results.
     */
    private val resolvedFilters = mutableMapOf<String, RequestFilter>()

    fun resolveFilter(index: Int, fidsInPath: Set<String>): RequestFilter {
        val jsonFilter = common.cFltrL[index]
        return resolvedFilters.getOrPut(jsonFilter.fid) {
            // fidsInPath holds the fids of the ancestors on the current walk. Seeing one of them
            // again means a loop, for example A -> B -> A, so the call throws instead of recursing
            // without end. A cached filter is returned before this check is reached.
            if (jsonFilter.fid in fidsInPath) {
                throw HciParseException(
                    "Circular reference detected for filter ${jsonFilter.fid}", null
                )
            }

            val filterAttributes = jsonFilter.gui?.let { createFilterAttributes(it) }

            val sections = jsonFilter.optL.map { it: FilterOption ->
                val updatedFidsInPath = fidsInPath.plus(jsonFilter.fid)
                RequestFilterOption(
                    ui = it.gui?.let { gui -> createFilterAttributes(gui) },
                    value = it.key,
                    children = it.filterIndices.map { subFilterIndex ->
                        resolveFilter(subFilterIndex, updatedFidsInPath)
                    }
                )

            }

            RequestFilter(
                id = jsonFilter.fid,
                ui = filterAttributes,
                options = sections
            )
        }
    }

    fun findFilterById(id: String): RequestFilter? {
        val index = common.cFltrL.indexOfFirst { it.fid == id }
        // This is a linear scan by fid. An unknown id gives null, and the walk starts with an
        // empty path.
        return if (index >= 0) resolveFilter(index, setOf()) else null
    }

    fun createFilterAttributes(guiJson: HCIClientFilterGui): RequestFilterUi? {
        // An icon index outside icoL gives a null icon instead of throwing.
        val iconRes = guiJson.icoX?.let { common.icoL.getOrNull(it)?.res }
        // Any gui type not listed here gives null, so the filter or option then has no UI.
        return when (guiJson.type) {
            HCIClientFilterGuiType.CBOX -> RequestFilterUi.CheckBox2(
                minZoom = guiJson.zoomMin, maxZoom = guiJson.zoomMax, text = guiJson.txt,
                filterHint = guiJson.txtA, iconRes = iconRes
            )

            HCIClientFilterGuiType.LST -> RequestFilterUi.List2(
                minZoom = guiJson.zoomMin, maxZoom = guiJson.zoomMax, text = guiJson.txt,
                filterHint = guiJson.txtA, iconRes = iconRes
            )

            HCIClientFilterGuiType.RAD -> RequestFilterUi.RadioGroup2(
                minZoom = guiJson.zoomMin, maxZoom = guiJson.zoomMax, text = guiJson.txt,
                filterHint = guiJson.txtA, iconRes = iconRes
            )

            HCIClientFilterGuiType.SWT -> RequestFilterUi.Switch(
                minZoom = guiJson.zoomMin, maxZoom = guiJson.zoomMax, text = guiJson.txt,
                filterHint = guiJson.txtA, iconRes = iconRes
            )

            HCIClientFilterGuiType.CHPL -> RequestFilterUi.ChipList(
                minZoom = guiJson.zoomMin, maxZoom = guiJson.zoomMax, text = guiJson.txt,
                filterHint = guiJson.txtA, iconRes = iconRes
            )

            HCIClientFilterGuiType.SLDR -> RequestFilterUi.Slider(
                minZoom = guiJson.zoomMin, maxZoom = guiJson.zoomMax, text = guiJson.txt,
                filterHint = guiJson.txtA, iconRes = iconRes
            )

            HCIClientFilterGuiType.EXP -> RequestFilterUi.Expandable(
                minZoom = guiJson.zoomMin, maxZoom = guiJson.zoomMax, text = guiJson.txt,
                filterHint = guiJson.txtA, iconRes = iconRes
            )

            HCIClientFilterGuiType.U -> RequestFilterUi.Content(
                minZoom = guiJson.zoomMin, maxZoom = guiJson.zoomMax, text = guiJson.txt,
                filterHint = guiJson.txtA, iconRes = iconRes
            )

            else -> null
        }
    }
}
