package de.talnolor.app.menu

import android.app.Activity
import de.talnolor.utils.parseMenuItemList
import talnolor.MenuFeature
import talnolor.MenuItemConfig
import talnolor.MutableObservableValue
import talnolor.ObservableValue

object BottomMenuManager {

    /**
     * The value is null until loadBottomMenu has run, which hasFeature treats as no features.
     */
    private val mutableItems = MutableObservableValue<List<MenuItemConfig>?>()
    val items: ObservableValue<List<MenuItemConfig>?> = mutableItems

    private val mutableActions = MutableObservableValue<List<NavigationAction>>()
    val actions: ObservableValue<List<NavigationAction>> = mutableActions

    fun hasFeature(feature: MenuFeature): Boolean {
        val items = items.value
        if (items == null || items.isEmpty()) return false
        return items.any { it.feature == feature }
    }

    fun loadBottomMenu(activity: Activity, resourceId: Int) {
        activity.resources
            .openRawResource(resourceId)
            .bufferedReader()
            .use { it.readText() }
            .let {
                // An empty resource file yields an empty list rather than being parsed.
                if (it.isNotEmpty()) it.parseMenuItemList() else emptyList()
            }.also {
                mutableItems.value = it
            }
    }

    /**
     * Replaces any previously registered actions rather than appending.
     */
    fun registerActions(actions: List<NavigationAction>) {
        mutableActions.value = actions
    }
}
