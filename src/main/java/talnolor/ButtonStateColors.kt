/*
 * Groups three list-item color sets, one per button state (loading, neutral, selected), each
 * defaulting to ListItemColors().
 */
package talnolor

data class ButtonStateColors(
    val loading: ListItemColors = ListItemColors(),
    val neutral: ListItemColors = ListItemColors(),
    val selected: ListItemColors = ListItemColors()
)
