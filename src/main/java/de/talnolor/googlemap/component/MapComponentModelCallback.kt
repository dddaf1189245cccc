package de.talnolor.googlemap.component

import de.talnolor.maps.component.MapComponentViewModel
import talnolor.WeakModelHolder

/**
 * Wraps the map component's view model in a WeakModelHolder so that LocationClickCallback can pass
 * it to a LocationLookupRunnable.
 */
class MapComponentModelCallback(component: MapComponentViewModel) : WeakModelHolder<MapComponentViewModel>(component)
