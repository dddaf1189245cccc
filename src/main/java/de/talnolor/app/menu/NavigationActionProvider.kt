package de.talnolor.app.menu

import de.talnolor.app.MainConfig

object NavigationActionProvider {

    /**
     * Contains all available actions by its tag.
     */
    private val actionsByTag = buildActions()

    /**
     * If two items share a tag, the last one wins, so the map can hold fewer entries than there
     * are items.
     */
    private fun buildActions() =
        createMenuBuilder()
            .getItems()
            .filterIsInstance<NavigationMenuBuilder.ActionBuilder>()
            .associateBy { it.tag }
            .mapValues { it.value.action }
            .toMap(hashMapOf())

    fun getAvailableActions(): HashMap<String, NavigationAction> {
        // The builder returns a HashMap, which can be filled again after it has been cleared.
        if (actionsByTag.isEmpty()) {
            actionsByTag.putAll(buildActions())
        }
        return actionsByTag
    }

    fun createMenuBuilder(): NavigationMenuBuilder {
        return NavigationMenuBuilder().apply {
            if (MainConfig.instance.getBoolean("USE_NAVIGATION_DRAWER", true)) {
                sideDrawer()
            }
            if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                bottomNavigation()
            }
        }
    }

    @JvmStatic
    fun getActionByKey(key: String?): NavigationAction? {
        // The config is read again on each lookup, and the map is rebuilt when a configured
        // action tag is missing from it.
        if (!getAvailableActions().keys.containsAll(buildActions().keys)) {
            resetActions()
        }
        return getAvailableActions().values.firstOrNull { key == it.key }
    }

    @JvmStatic
    fun getActionByTag(tag: String?): NavigationAction? {
        if (!getAvailableActions().keys.containsAll(buildActions().keys)) {
            resetActions()
        }
        return getAvailableActions()[tag]
    }

    fun addAvailableAction(action: NavigationAction) {
        // An action with an existing tag replaces the old one. A rebuild after a config change may
        // then throw away added actions.
        getAvailableActions()[action.tag] = action
    }

    fun resetActions() {
        getAvailableActions().clear()
        getAvailableActions().putAll(buildActions())
    }
}
