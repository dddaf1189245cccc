/*
 * Checks, half by half, whether a packed slot size fits a packed region under config's overflow
 * type, and finds where config's measurables go. searchRange may retry with smaller bounds and
 * reports fits and done in a SearchResult; findPlacement acts only on a done result.
 */
package talnolor

class SlotSearch(val config: FlowOverflowState, val spacing: Long, val padStart: Int, val padEnd: Int) {

    class SearchResult(val fits: Boolean, val done: Boolean)

    /**
     * offset is the chosen size's packed value, and findPlacement sets visible.
     */
    class Placement(val layout: LayoutMeasurable, val slot: LayoutPlaceable?, val offset: Long) {
        var visible: Boolean = true
    }

    fun findPlacement(result: SearchResult, primary: Boolean, poshofs: Int, po: Int, padOffset: Int, ad: Int): Placement? {
        if (result.done) {
            val ordinal = config.type.ordinal
            // Ordinals 0 and 1 give no placement, 2 and 3 pick a measurable, and any other ordinal
            // throws.
            val placement: Placement? = if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2 && ordinal != 3) {
                    throw NoWhenBranchMatchedException()
                }
                // The secondary measurable is used only when poshofs is at least -1 and po is
                // non-negative.
                val measurable = if (primary)
                    config.primaryMeasurable
                else if (poshofs >= -1 && po >= 0)
                    config.secondaryMeasurable
                else
                    null
                val size = if (primary) config.primarySize else config.secondarySize
                val placeable = if (primary) config.primaryPlaceable else config.secondaryPlaceable
                measurable?.let { Placement(it, placeable, size!!.packedValue) }
            } else null
            placement?.let {
                // Hidden if poshofs is negative, or if ad is nonzero and either ad reaches
                // Int.MAX_VALUE or the offset's high half exceeds padOffset; padOffset 50 with
                // high half 60 and ad 1 gives false.
                it.visible = !(poshofs < 0 || ad != 0 && (padOffset - (it.offset shr 32).toInt() < 0 || ad >= Int.MAX_VALUE))
                return it
            }
        }
        return null
    }

    fun searchRange(
        useContinuation: Boolean,
        slotCount: Int,
        region: Long,
        slot: PackedIntPair?,
        expStart: Int,
        expEnd: Int,
        inEnd2: Int,
        forcePrefer1: Boolean,
        forcePreferEarlier: Boolean
    ): SearchResult {

        val expEnd1 = expEnd + inEnd2
        // A missing slot counts as fitting and done.
        if (slot == null)
            return SearchResult(true, true)

        val slotSize = slot.packedValue
        if (config.type == FlowOverflow.Type.Visible ||
            expStart < Int.MAX_VALUE && (region and 0xffffffffL).toInt() - (slotSize and 0xffffffffL).toInt() >= 0
        ) {
            if (slotCount == 0 || slotCount < Int.MAX_VALUE && (region shr 32).toInt() - (slotSize shr 32).toInt() >= 0) {
                val slotEnd = (slotSize and 0xffffffffL).toInt()
                val expEnd2 = maxOf(inEnd2, slotEnd) + expEnd
                val slotNew = if (forcePreferEarlier)
                    null
                else
                    config.indicatorSize(expStart, expEnd2, useContinuation)
                // An indicator too wide to sit beside the slot after padStart triggers a retry,
                // placing the indicator in a region whose low half loses padEnd and the larger
                // end.
                return if (slotNew != null && (slotCount + 1 >= Int.MAX_VALUE ||
                            (region shr 32).toInt() - (slotSize shr 32).toInt() - padStart - (slotNew.packedValue shr 32).toInt() < 0)
                ) {
                    if (forcePreferEarlier)
                        SearchResult(true, true)
                    else {
                        val regionOld = PackedIntPair.pack(
                            LayoutConstraints.maxWidth(spacing),
                            (region and 0xffffffffL).toInt() - padEnd - maxOf(inEnd2, slotEnd)
                        )
                        val res2 = searchRange(false, 0, regionOld, slotNew, expStart + 1, expEnd2, 0, true, true)
                        SearchResult(res2.done, res2.done)
                    }
                } else
                    SearchResult(false, false)
            }
            // Nested calls pass forcePrefer1 true, and the indicator retry also passes
            // forcePreferEarlier true, so recursion never goes more than two calls deep.
            if (forcePrefer1)
                return SearchResult(true, true)
            // Retries with the slot's high half less padStart; a region low half of 100 with
            // padEnd 8 and inEnd2 12 leaves 80.
            val regionNew = PackedIntPair.pack(
                LayoutConstraints.maxWidth(spacing),
                (region and 0xffffffffL).toInt() - padEnd - inEnd2
            )
            val slotOld = PackedIntPair.pack(
                (slotSize shr 32).toInt() - padStart,
                (slotSize and 0xffffffffL).toInt()
            )
            val res2 = searchRange(useContinuation, 0, regionNew, PackedIntPair(slotOld), expStart + 1, expEnd1, 0, true, false)
            return SearchResult(true, res2.done)
        }
        return SearchResult(true, true)
    }
}
