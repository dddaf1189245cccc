/*
 * Supplies a location search factory under the fixed KEY. Each getValue call builds a new
 * LocationSearchFactoryImplementation from the stored navigation provider, the result callback and
 * the key.
 */
package de.talnolor.utils

import android.content.Context
import android.os.Bundle
import haf.LocationSearchFactory
import haf.LocationSearchFactoryImplementation
import haf.NavigationProvider
import haf.ResultCallback
import haf.ValueProvider

class LocationSearchProvider(
    private val viewNavigation: NavigationProvider,
    private val lifecycleOwner: ResultCallback,
) : ValueProvider<LocationSearchFactory> {
    override val key = KEY

    /**
     * A new factory is returned on every call, so no instance is shared between callers.
     */
    override suspend fun getValue(context: Context, viewModelArguments: Bundle?): LocationSearchFactory {
        return LocationSearchFactoryImplementation(viewNavigation, lifecycleOwner, key)
    }

    companion object {
        const val KEY = "HAF.KEY_LOCATION_SEARCH_PROVIDER"
    }
}
