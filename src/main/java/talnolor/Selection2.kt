/*
 * Data holder for a text selection's two anchors, each with direction, offset and selectable id;
 * toString prints the name Selection.
 */
package talnolor

import androidx.compose.ui.text.style.TextDirection

data class Selection2(
    val start: AnchorInfo,
    val end: AnchorInfo,
    val handlesCrossed: Boolean
) {
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"

    data class AnchorInfo(
        val direction: TextDirection,
        val offset: Int,
        val selectableId: Long
    )
}
