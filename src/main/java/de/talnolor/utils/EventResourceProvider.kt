/*
 * Supplies icons for events from the app's event group configuration. The configuration loader is
 * collected eagerly into a StateFlow on a main-thread scope, so configs.value stays null until the
 * first load and later reads see the latest value. Icon lookups first resolve a label for the
 * event, then build a drawable name from it.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import de.talnolor.model.Event2
import de.talnolor.model.EventGroupConfiguration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import talnolor.AppContainer
import talnolor.ConfiguredEventGroup

open class EventResourceProvider(val context: Context) {
    /**
     * The configured event groups, held from the app's configuration repository; null until they
     * are loaded.
     */
    val configs: StateFlow<EventGroupConfiguration?> =
        AppContainer.getInstance().eventGroupConfigs.loader.stateIn(MainScope(), SharingStarted.Eagerly, null)

    /**
     * A null configuration maps to an empty collection, so observers of groups never receive null.
     */
    val groups: LiveData<Collection<ConfiguredEventGroup>> = configs.asLiveData().map { it?.eventGroups.orEmpty() }

    /**
     * Uses the event's iconId unless it is null or empty, then falls back to the icon name of the
     * event's group; for example, an empty iconId and a group whose iconName is "bus" give "bus".
     */
    fun resolveLabel(event: Event2): String? {
        var label: String? = event.iconId
        if (TextUtils.isEmpty(label)) {
            val groupId = event.groupId
            // Takes the first group with a matching id; yields null while configs are still
            // unloaded, which leaves the label as it was.
            val productGroup: ConfiguredEventGroup? = if (groupId != null) configs.value?.eventGroups?.firstOrNull { it.id == groupId } else null
            if (productGroup != null) {
                label = productGroup.iconName
            }
        }
        return label
    }

    fun configsAvailable(): Boolean {
        return configs.value != null
    }

    fun getFilterIconResId(group: ConfiguredEventGroup): Int {
        // Filter icons use the "haf_filter_" prefix, while event icons use "haf_".
        return context.getDrawableResByName("haf_filter_" + group.iconName)
    }

    fun getIcon(event: Event2): Drawable? {
        return context.getDrawableByName("haf_" + resolveLabel(event))
    }

    fun getIconResId(event: Event2): Int {
        return context.getDrawableResByName("haf_" + resolveLabel(event))

    }
}
