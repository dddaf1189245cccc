package talnolor

import kotlin.Unit

/**
 * What a [ListItemInteract] shows at its end ([ListItemInteractTrailing]): a text, a button, a
 * chevron, a switch or favourite star, or nothing.
 */
sealed interface ListItemInteractProperty

/** A text at the end of the item. */
data class ListItemInteractPropertyText(val text: String) : ListItemInteractProperty

/** A chevron pointing in [direction]: right for an item that opens a screen, up or down for one that folds. */
data class ListItemInteractPropertyChevron(val direction: Direction = Direction.RIGHT) : ListItemInteractProperty {
    enum class Direction { RIGHT, UP, DOWN }
}

/**
 * A switch, or with [isFavourite] a favourite star, showing [checked]; a click hands the opposite
 * value to [onCheckedChange].
 */
data class ListItemInteractPropertyToggle(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val isFavourite: Boolean = false,
    val enabled: Boolean = true,
) : ListItemInteractProperty

/** Nothing at the end of the item. */
data object ListItemInteractPropertyNone : ListItemInteractProperty
