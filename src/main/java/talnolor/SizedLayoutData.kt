package talnolor

import androidx.compose.foundation.layout.PaddingValues

/**
 * An element of a ticket page's layout (a spacer, an image, a colour, a text…): its weight among
 * the other elements of its row, and its padding.
 */
interface SizedLayoutData {
    /** The weight of this element regarding the other elements of its row. */
    val rowWeight: Int

    /** Padding of this element. */
    val padding: PaddingValues
}
