package talnolor

import androidx.compose.ui.graphics.painter.Painter
import kotlin.Unit

/**
 * An entry of a screen's overflow menu in its top bar (see [ComposeFragmentBase.getExtraItems]):
 * its id, what a click on it does, its icon and its label.
 */
data class ActionItem(
    val id: Int,
    val onClick: () -> Unit,
    val icon: Painter?,
    val label: String,
)
