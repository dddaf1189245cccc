package talnolor

/**
 * Groups the top bar title with its action list.
 */
data class TopBarConfig(
    val title: String,
    val actions: ItemList
)
