/*
 * Builds one titled group's entries. action adds an item for a MoreScreenAction and app adds one
 * identified by an app id key. Both apply the optional configure block before appending,
 * preserving call order.
 */
package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.MoreScreenAction

class MoreScreenGroupBuilder(val title: Int) {

    private val entryList = ArrayList<MoreScreenItemBuilder>()

    /**
     * Returns the backing list typed as read-only, not a copy, so it reflects later additions.
     */
    val entries: List<MoreScreenItemBuilder>
        get() = entryList

    fun action(
        action: MoreScreenAction,
        configure: MoreScreenItemBuilder.() -> Unit = {}
    ) {
        MoreScreenItemBuilder(action = action).also(configure).also(entryList::add)
    }

    fun app(
        appIdKey: String,
        configure: MoreScreenItemBuilder.() -> Unit = {}
    ) {
        MoreScreenItemBuilder(appIdKey = appIdKey).also(configure).also(entryList::add)
    }
}
