/*
 * Builds the modifier for one list item during drag-and-drop reordering. It reads the shared
 * DragDropState to tell whether this item is the dragged item, the drop target, or the item named
 * by scrollJob or overlayItem, and picks a graphics layer for that case. The dragged item gets a
 * raised layer index and a remembered DraggingLayerBlock. Each other matched item gets
 * animatedGraphicsLayer with a horizontal shift taken from the offsets map. Unless a branch
 * returns early, the item also gets a remembered ItemPositionTracker ahead of that effect, and
 * every start group call is paired with an end, including on the early returns.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Adds animation for item re-positioning.
 */
class ItemEffectModifierFactory(
    private val index: Int,
    private val contentProvider: ItemContentProvider<Any?>,
    private val state: DragDropState
) : Function3<Modifier, Composer, Int, Modifier> {

    override operator fun invoke(
        modifier: Modifier,
        composer: Composer,
        compositionMode: Int
    ): Modifier {
        var finalModifier: Modifier = Modifier
        composer.startReplaceableGroup(-880487616)
        val isItemDragging = with(state) { index == draggingItem }
        val offsetsMap = state.itemOffsets

        // This looks up the dragging item's entry, not this item's, so the drop-target branch can
        // compare the dragged width with the target width.
        val animatedSizeHolder = offsetsMap[state.draggingItem]

        when {
            isItemDragging && animatedSizeHolder != null -> {
                composer.startReplaceableGroup(-1241078023)
                val elevatedModifier = Modifier.layerIndex(1f)
                composer.startReplaceableGroup(5004770)
                val stateChanged = composer.changed(state)
                var layerBlock = composer.rememberedValue()
                // The layer block is rebuilt only when the state object changes or nothing is
                // remembered yet, so recompositions reuse the same block.
                if (stateChanged || layerBlock === Composer.Empty) {
                    layerBlock = DraggingLayerBlock(state)
                    composer.updateRememberedValue(layerBlock)
                }
                composer.endReplaceableGroup()
                finalModifier = elevatedModifier.graphicsLayer(layerBlock as DraggingLayerBlock)
                composer.endReplaceableGroup()
            }
            index == state.dropTarget && animatedSizeHolder != null -> {
                composer.startReplaceableGroup(-1240799767)
                val animatedSizeHolder1 = offsetsMap[state.dropTarget]
                if (animatedSizeHolder1 != null) {
                    // For example, dragged endWidth 40 against target endWidth 60 gives
                    // -startWidth, a shift left. If the target is no wider, the shift is
                    // +startWidth.
                    val translationX =
                        if (animatedSizeHolder.endWidth < animatedSizeHolder1.endWidth) {
                            -1f * animatedSizeHolder.startWidth
                        } else {
                            animatedSizeHolder.startWidth
                        }
                    finalModifier = finalModifier.then(
                        animatedGraphicsLayer(state, translationX, composer)
                    )
                    composer.endReplaceableGroup()
                } else {
                    // Both the inner group and the outer group from the start of invoke are closed
                    // before returning the untouched modifier. The position tracker is skipped on
                    // this path.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    return modifier
                }
            }
            // Unlike the first two branches, this one and the overlay branch do not need the
            // dragging item's entry. They only need their own entry.
            index == state.scrollJob -> {
                composer.startReplaceableGroup(-1240439702)
                val animatedSizeHolder1 = offsetsMap[state.scrollJob]
                if (animatedSizeHolder1 != null) {
                    finalModifier = finalModifier.then(
                        animatedGraphicsLayer(state, -1f * animatedSizeHolder1.startWidth, composer)
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    return modifier
                }
            }
            index == state.overlayItem -> {
                composer.startReplaceableGroup(-1240170839)
                val animatedSizeHolder1 = offsetsMap[state.overlayItem]
                if (animatedSizeHolder1 != null) {
                    finalModifier = finalModifier.then(
                        animatedGraphicsLayer(state, animatedSizeHolder1.startWidth, composer)
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    return modifier
                }
            }
            else -> {
                // An empty group is opened and closed so this branch, like the others, leaves the
                // group nesting balanced.
                composer.startReplaceableGroup(-39998584)
                composer.endReplaceableGroup()
            }
        }

        composer.startReplaceableGroup(-1746271574)
        // The non-short-circuit or makes all three changed checks run on every pass, so each input
        // is compared every time.
        val trackerInputsChanged =
            composer.changed(state) or composer.changed(index) or composer.changed(contentProvider)
        var positionTracker = composer.rememberedValue()
        if (trackerInputsChanged || positionTracker === Composer.Empty) {
            positionTracker = ItemPositionTracker(index, contentProvider, state)
            composer.updateRememberedValue(positionTracker)
        }
        composer.endReplaceableGroup()
        // The tracker's layout modifier comes before the branch's effect modifier, and both are
        // appended after the incoming modifier.
        val resolvedModifier =
            modifier.then(
                androidx.compose.ui.layout.c.a(Modifier, positionTracker as ItemPositionTracker)
                    .then(finalModifier)
            )
        // This closes the outer group opened at the start of invoke.
        composer.endReplaceableGroup()
        return resolvedModifier
    }
}
