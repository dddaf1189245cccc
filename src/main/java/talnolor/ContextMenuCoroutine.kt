package talnolor

/**
 * Resolves the menu items for the given source and stores them in state.
 */
suspend fun contextMenuButtonCoroutine(state : MutableState<MenuItemsAvailability?>, source : ContextMenuSource) {
	state.value = MenuItemsResolver.resolve(source)
}
