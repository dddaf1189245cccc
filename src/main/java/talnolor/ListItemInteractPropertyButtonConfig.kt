package talnolor

import kotlin.Unit

/**
 * Passed as a ListItemInteractProperty; buttonProgress is nullable, so null stays distinct from
 * any progress value.
 */
data class ListItemInteractPropertyButtonConfig(
    val isDestructiveButton: Boolean,
    val buttonState: SectionState,
    val buttonIcon: k0d,
    val buttonIconContentDescription: String,
    val buttonProgress: Float?,
    val buttonOnClick: () -> Unit
) : ListItemInteractProperty
