package talnolor

/**
 * The variant a departure list item ([ListItemDepartureConfig]) is drawn in: its size, as for the
 * other list items ([ListItemInteract]).
 */
data class VariantConfig(
    val size: ListItemSize,
)
