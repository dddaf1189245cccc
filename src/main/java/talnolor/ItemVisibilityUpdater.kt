package talnolor

import androidx.compose.runtime.Composable

/**
 * Marks the item as visible when the menu has fewer than five items or the item's label fits on one line
 * @param key The menu item
 * @param items All menu items
 * @param visibilityState The visibility state to update
 * @return A callback that updates the visibility state from the label's text layout
 */
@Composable
private fun itemVisibilityUpdater(
    key: NxtBottomMenuEntry,
    items: List<NxtBottomMenuEntry>,
    visibilityState: MutableState<Map<String, Boolean>>
) = fun(res: TextLayoutResult) {
    // A new map is assigned instead of mutating in place so the state change is observed and
    // recomposes readers.
    val map = visibilityState.value.toMutableMap()
    // Menus with under five items always show every label; larger menus show only labels that fit
    // on one line.
    map[key.label] = items.size < 5
          || res.lineCount == 1
    visibilityState.value = map
}
