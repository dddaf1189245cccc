/*
 * Renders the rows of an itinerary section, one per ViaElement, inside a composition, and supports
 * drag reordering. For each item it works out whether the row is the start, a via stop or the
 * destination. It builds a modifier that highlights the row being dragged, and creates the row's
 * press, options, move, click and long-click callbacks as remembered values keyed on the inputs
 * they capture. Callbacks that do not apply to a row's position, leg or movability are replaced by
 * null before everything is passed to ViaItemRow. Every group started on the composer is ended in
 * matching order.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

internal class ItinerarySectionContent(
    private val items: MutableList<ViaElement>,
    private val dragDropState: ReorderState,
    private val viewModel: ViaRequestViewModel,
    private val legs: MutableState<List<ViaLegViewModel>>,
    private val context: Context
) : Function3<SectionScope, Composer, Int, Unit> {

    override fun invoke(
        section: SectionScope,
        composer: Composer,
        changed: Int
    ) {
        // When bits 6 are clear, the section's change state is unknown, so the composer is asked:
        // 4 if it changed, 2 if not. For example, changed = 16 with an unchanged section gives
        // dirty = 18.
        val dirty: Int = if ((changed and 6) == 0) changed or (if (composer.changed(section)) 4 else 2) else changed
        // Skips the whole body only when bits 1 and 4 are set and bit 0 is clear, as in dirty =
        // 18, and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // These two groups are closed by the last two endReplaceGroup calls, after the loop.
            composer.startReplaceGroup(-948628086)
            composer.startReplaceGroup(-1000432045)
            items.forEachIndexed { index: Int, item: ViaElement ->
                // Rows are keyed by their item so their state follows them while reordering.
                composer.startMovableGroup(-513967196, item.hashCode())
                val isDragging: Boolean = dragDropState.draggingItem.value == index
                // Position comes from the index alone; a single-item list gets START because index
                // 0 is tested first.
                val isSupportingParentNodeNumber: ViaPosition =
                    if (index == 0) ViaPosition.START else if (index == items.lastIndex) ViaPosition.DESTINATION else ViaPosition.VIA
                // The first via row (index 1) maps to leg 0; the start row gets -1, for which
                // getOrNull yields null.
                val viaIndex: Int = index - 1
                val isEnabled: Boolean = viewModel.viewModel.isEditable
                val tmp0_startDestination: Modifier = Modifier.dragDropModifier(index, dragDropState, item)
                val tmp0_container: Modifier
                composer.startReplaceGroup(-1968529397)
                // A dragged row gets the theme highlight behind it, shaped by the card corner
                // size, and is scaled up by 0.5 percent.
                if (isDragging) {
                    composer.startReplaceGroup(210620950)
                    composer.startReplaceGroup(1003801869)
                    val colors = composer.consume(LocalTheme).colors
                    composer.endReplaceGroup()
                    val highlightColor = colors.highlight.color
                    composer.startReplaceGroup(606330180)
                    val shapes = composer.consume(LocalTheme).shapes
                    composer.endReplaceGroup()
                    tmp0_container = tmp0_startDestination
                        .background(highlightColor, cornerShape(shapes.card.corner.size))
                        .scale(1.005f)
                    composer.endReplaceGroup()
                } else {
                    tmp0_container = tmp0_startDestination
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1224400529)
                val pressedInvalid: Boolean = composer.changed(isSupportingParentNodeNumber.ordinal) or
                    composer.changed(legs) or composer.changed(viaIndex) or composer.changedInstance(viewModel)
                // The stored callback is reused unless a captured value changed or the slot is
                // still empty.
                var pressedValue: Any? = composer.rememberedValue()
                if (pressedInvalid || pressedValue === Composer.Empty) {
                    pressedValue = ViaLocationRequest(isSupportingParentNodeNumber, viaIndex, legs, viewModel)
                    composer.updateRememberedValue(pressedValue)
                }
                var onPressed: (() -> Unit)? = pressedValue as () -> Unit
                composer.endReplaceGroup()
                // Pressing works only on via rows with a leg at viaIndex; for example, index 0
                // gives viaIndex -1 and no callback.
                if (isSupportingParentNodeNumber != ViaPosition.VIA || legs.value.getOrNull(viaIndex) == null) {
                    onPressed = null
                }

                composer.startReplaceGroup(-1746271574)
                val positionInvalid: Boolean = composer.changed(isSupportingParentNodeNumber.ordinal) or
                    composer.changedInstance(viewModel) or composer.changed(viaIndex)
                var positionValue: Any? = composer.rememberedValue()
                if (positionInvalid || positionValue === Composer.Empty) {
                    positionValue = ViaOptionsRequest(viaIndex, isSupportingParentNodeNumber, viewModel)
                    composer.updateRememberedValue(positionValue)
                }
                var tmp2_rememberedPosition: (() -> Unit)? = positionValue as () -> Unit
                composer.endReplaceGroup()
                val location = item.location
                // The options callback is also removed when the location exists but has zero
                // options; a null location does not remove it.
                if (isSupportingParentNodeNumber != ViaPosition.VIA || legs.value.getOrNull(viaIndex) == null ||
                    location != null && location.optionCount() == 0
                ) {
                    tmp2_rememberedPosition = null
                }

                composer.startReplaceGroup(-1746271574)
                val moveUpInvalid: Boolean = composer.changedInstance(dragDropState) or composer.changed(index) or
                    composer.changedInstance(context)
                var moveUpValue: Any? = composer.rememberedValue()
                if (moveUpInvalid || moveUpValue === Composer.Empty) {
                    moveUpValue = ViaDurationDialogAction(dragDropState, index, context)
                    composer.updateRememberedValue(moveUpValue)
                }
                var tmp4_platform: (() -> Unit)? = moveUpValue as () -> Unit
                composer.endReplaceGroup()
                // Move-up is removed on the start row and, when editing is enabled, unless both
                // this row and the one above (index - 1) are movable.
                if (isSupportingParentNodeNumber == ViaPosition.START ||
                    isEnabled && (!isMovable(index, items) || !isMovable(viaIndex, items))
                ) {
                    tmp4_platform = null
                }

                composer.startReplaceGroup(-1746271574)
                val moveDownInvalid: Boolean = composer.changedInstance(dragDropState) or composer.changed(index) or
                    composer.changedInstance(context)
                var moveDownValue: Any? = composer.rememberedValue()
                if (moveDownInvalid || moveDownValue === Composer.Empty) {
                    moveDownValue = ViaMoveDownAction(dragDropState, index, context)
                    composer.updateRememberedValue(moveDownValue)
                }
                val moveDown: () -> Unit = moveDownValue as () -> Unit
                composer.endReplaceGroup()
                // Move-down is kept on any row but the destination when editing is off, or when
                // this row and the next one are both movable.
                val tmp5_next: (() -> Unit)? =
                    if (isSupportingParentNodeNumber != ViaPosition.DESTINATION &&
                        (!isEnabled || isMovable(index, items) && isMovable(index + 1, items))
                    ) moveDown else null

                composer.startReplaceGroup(-1746271574)
                val clickInvalid: Boolean = composer.changed(isSupportingParentNodeNumber.ordinal) or
                    composer.changedInstance(viewModel) or composer.changed(viaIndex)
                var clickValue: Any? = composer.rememberedValue()
                if (clickInvalid || clickValue === Composer.Empty) {
                    clickValue = ViaStopsFragment(viaIndex, isSupportingParentNodeNumber, viewModel)
                    composer.updateRememberedValue(clickValue)
                }
                // Click and long-click are never nulled, so every row receives them.
                val onClick: () -> Unit = clickValue as () -> Unit
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1746271574)
                val longClickInvalid: Boolean = composer.changedInstance(viewModel) or
                    composer.changed(isSupportingParentNodeNumber.ordinal) or composer.changed(viaIndex)
                var longClickValue: Any? = composer.rememberedValue()
                if (longClickInvalid || longClickValue === Composer.Empty) {
                    longClickValue = ViaStopsLongClickAction(viaIndex, isSupportingParentNodeNumber, viewModel)
                    composer.updateRememberedValue(longClickValue)
                }
                val tmp6_autoCloseable: () -> Unit = longClickValue as () -> Unit
                composer.endReplaceGroup()

                // dirty and 0xe forwards only the section's change bits to the row.
                ViaItemRow(section, tmp0_container, location, isSupportingParentNodeNumber, onPressed, tmp2_rememberedPosition, tmp4_platform, tmp5_next, onClick, tmp6_autoCloseable, composer, dirty and 0xe)
                composer.endMovableGroup()
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
        }
    }
}
