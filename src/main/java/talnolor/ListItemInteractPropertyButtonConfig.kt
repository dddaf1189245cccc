/*
 * Holds the settings of one list-item button: a destructive flag, optional text, icon and
 * progress, a required icon description and a click action.
 */
package talnolor

import androidx.compose.ui.graphics.painter.Painter
import kotlin.Unit

data class ListItemInteractPropertyButtonConfig(
    val isDestructiveButton: Boolean,
    val buttonText: String?,
    val buttonIcon: Painter?,
    val buttonIconContentDescription: String,
    val buttonProgress: Float?,
    val buttonOnClick: () -> Unit
) : ListItemInteractProperty
