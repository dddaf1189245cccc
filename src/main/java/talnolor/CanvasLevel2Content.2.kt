/*
 * Renders two columns in the given scope: the first shows the commuter trip section for the first
 * slot, and the second passes the other three slots to another section.
 */
package talnolor

import androidx.compose.runtime.Composable

class CanvasLevel2Content(
    private val firstSlot: CanvasSlot,
    private val secondSlot: CanvasSlot,
    private val thirdSlot: CanvasSlot,
    private val fourthSlot: CanvasSlot
) {
    @Composable
    operator fun invoke(multiplecolumns: CanvasLvl2Scope) {
        ColumnContent(multiplecolumns) {
            CommuterTripSection(firstSlot)
        }
        ColumnContent(multiplecolumns) {
            SecondSection(secondSlot, thirdSlot, fourthSlot)
        }
    }
}
