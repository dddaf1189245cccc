package talnolor

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

/**
 * Horizontal menu position that aligns the menu to its anchor and applies an offset in pixels,
 * mirrored in right-to-left layouts.
 */
data class HorizontalOffsetPosition(
	private val menuAlignment: AlignmentHorizontal,
	private val anchorAlignment: AlignmentHorizontal,
	private val offset: Int
) : MenuHorizontalPosition {

  override fun position(
    anchorBounds: IntRect,
    windowSize: IntSize,
    menuWidth: Int,
    layoutDirection: LayoutDirection
  ): Int {
    // Both alignments are computed from zero, so they are offsets relative to the anchor's left
    // edge.
    val anchorAligned = anchorAlignment.align(0, anchorBounds.width, layoutDirection)
    // Negated so the menu's own alignment point lands on the anchor's point; for an end-aligned
    // menu 200 wide, this gives -200.
    val menuAligned = -menuAlignment.align(0, menuWidth, layoutDirection)

    // In right-to-left layouts a positive offset moves the menu left, mirroring the left-to-right
    // case.
    val xOffset = if (layoutDirection == LayoutDirection.Ltr) {
      offset
    } else {
      -offset
    }

    return anchorBounds.left + anchorAligned + menuAligned + xOffset
  }

  override fun toString(): String =
    "Horizontal(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
}
