/*
 * Holds the bottom menu configuration and the registered navigation actions as LiveData for
 * observers. loadBottomMenu reads a raw resource, parses it and publishes the list, and hasFeature
 * then checks against that list.
 */
package de.talnolor.app.menu

import android.app.Activity
import de.talnolor.utils.parseMenuItemList
import talnolor.Screen2
import talnolor.MenuItemConfig
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData

object BottomMenuManager {

    private val mutableItems = MutableLiveData<List<MenuItemConfig>?>()
    val items: LiveData<List<MenuItemConfig>?> = mutableItems

    private val mutableActions = MutableLiveData<List<NavigationAction>>()
    val actions: LiveData<List<NavigationAction>> = mutableActions

    fun hasFeature(feature: Screen2): Boolean {
        // Returns false both before any load and for an empty menu.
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
                if (it.isNotEmpty()) parseMenuItemList(it) else emptyList()
            }.also {
                // Setting value must happen on the main thread. An empty resource publishes an
                // empty list, not null.
                mutableItems.value = it
            }
    }

    fun registerActions(actions: List<NavigationAction>) {
        mutableActions.value = actions
    }
}
