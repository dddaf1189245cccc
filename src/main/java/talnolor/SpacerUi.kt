package talnolor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * A [SizedLayoutData] which represents an empty spacer
 *
 * @param rowWeight The weight of this row regarding the other elements of the page
 * @param padding Padding of this element
 */
data class SpacerUi(
    override val rowWeight: Int = 1,
    override val padding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
) : SizedLayoutData
