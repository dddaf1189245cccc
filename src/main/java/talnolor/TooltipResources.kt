package talnolor

import androidx.annotation.ArrayRes

/**
 * The array resources that a TooltipManager reads its tooltips from: the keys, and at the same
 * index the text and the show limit of each; and the side drawer items that a tooltip highlights.
 */
class TooltipResources(
    @JvmField @param:ArrayRes val keysRes: Int,
    @JvmField @param:ArrayRes val textsRes: Int,
    @JvmField @param:ArrayRes val limitsRes: Int,
    @JvmField @param:ArrayRes val drawerItemsToHighlightRes: Int
)
