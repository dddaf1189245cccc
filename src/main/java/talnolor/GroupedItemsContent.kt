/*
 * Renders grouped items inside a composer group scope: for each group it may render a header and
 * then renders each item of the group along with a flat list of all items from all groups. The
 * body is skipped when the scope is reported unchanged and the composer allows skipping.
 */
package talnolor

import java.util.ArrayList

class GroupedItemsContent(
    val groups: List<ItemGroup>,
    val renderer: MyTripsFragment,
    val selectionMode: StateValue
) : TriFunction {

    override fun invoke(innerSliderEndRatio: Any, selectButton: Any, endInset: Any): Any {
        val innerSliderEndRatio = innerSliderEndRatio as GroupScope
        val selectButton = selectButton as Composer
        val endInset = (endInset as Number).toInt()

        var changed = endInset
        // The scope's change bits are filled in only when the caller left them unknown (0): 4 if
        // the composer saw the scope change, 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or if (selectButton.changed(innerSliderEndRatio)) 4 else 2
        }

        // 0x13 keeps bits 1, 2 and 16; e.g. changed = 18 (scope unchanged, bit 16 set, bit 1
        // clear) lets the body be skipped when the composer allows it.
        if ((changed and 0x13) == 18 && selectButton.getSkipping()) {
            selectButton.skipToGroupEnd()
        } else {
            for (group in groups) {
                selectButton.startReplaceGroup(-100000893)
                // Headers show only in Individual selection mode; the replace group is started and
                // ended either way, so the group structure stays the same across modes.
                if (selectionMode.getValue() as TripSelection.Mode == TripSelection.Mode.Individual) {
                    this@GroupedItemsContent.renderer.renderGroupHeader(innerSliderEndRatio, group, selectButton, changed and 14)
                }
                selectButton.endReplaceGroup()
                selectButton.startReplaceGroup(-99994548)
                for (item in group.getItems()) {
                    // A fresh list of every item in every group is built for each item and passed
                    // to renderItem with it.
                    val whenVal = ArrayList<GroupItem>()
                    for (group2 in groups) {
                        val shadowedLabel = group2.getItems()
                        MutableCollections.addAll(whenVal, shadowedLabel)
                    }
                    // Masking with 14 passes on only the low change bits to the renderer.
                    this@GroupedItemsContent.renderer.renderItem(
                        innerSliderEndRatio,
                        item,
                        whenVal,
                        selectButton,
                        changed and 14
                    )
                }
                selectButton.endReplaceGroup()
            }
        }

        return Unit
    }
}
