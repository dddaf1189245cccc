/*
 * Shows a list of locations in the flyout. Location data from the screen model is mapped into a
 * live list, which is observed once the provider is added; while started, a current-position flow
 * also feeds the same adapter. createView inflates the list layout once and afterwards reuses the
 * cached view, detached from its old parent. The flyout cannot be dragged, has no header view, and
 * expands to a fixed height.
 */
package de.talnolor.maps.flyout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.f
import androidx.fragment.app.g
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.positioning.CurrentPositionUtils
import de.talnolor.utils.ViewUtils
import talnolor.ComponentLifecycle
import talnolor.ExpandHeightInitializer
import talnolor.FlyoutDisplayMode
import talnolor.FooterViewFactory
import talnolor.LifecycleProvider
import talnolor.LocationClickHandler
import talnolor.LocationListAdapter
import talnolor.LocationListMapper
import talnolor.LocationObserverFunction
import talnolor.MapScreenModel
import talnolor.ValueObserver
import talnolor.launch
import talnolor.lifecycleScope
import talnolor.mapLiveData
import talnolor.repeatOnLifecycle

/**
 * Flyout providing a location List for the map.
 */
class LocationListFlyoutProvider(
    context: g,
    private val mapViewModel: MapViewModel,
    mobilityMapLocationFlyoutProvider: MapScreenModel,
) : FlyoutProvider(context) {
    /**
     * Holds the inflated list across createView calls, so the adapter binding survives re-showing.
     */
    private var cachedView: View? = null
    /**
     * A single adapter serves the whole provider lifetime; both location updates and position
     * updates write into it.
     */
    private val adapter = LocationListAdapter(context, LocationClickHandler(this))
    /**
     * The mapping is built at construction but gets no observer until onFlyoutAdded.
     */
    private val locations = mobilityMapLocationFlyoutProvider.locationData.mapLiveData(
        LocationListMapper(
            this,
            context
        )
    )

    override val fragment: f?
        get() = null
    override val displayMode: FlyoutDisplayMode
        get() = FlyoutDisplayMode.LIST
    override val maxExpandHeight: Flyout.ExpandHeight
        get() = defaultExpandHeight

    override val headerView: View?
        get() = null
    override val footerView: View by lazy(FooterViewFactory(0, context))
    /**
     * Always true, because isListEnabled is a constant true.
     */
    override val isHeaderEnabled: Boolean
        get() = isListEnabled
    override val isDraggable : Boolean
        get() = false

    private val isListEnabled = true
    /**
     * Evaluated eagerly at construction, since the lazy value is read at once; attach later passes
     * this height to the flyout.
     */
    private val defaultExpandHeight : Flyout.ExpandHeight.Fixed = Flyout.ExpandHeight.Fixed(
        lazy(ExpandHeightInitializer(0, this, context)).value
    )

    override fun onFlyoutAdded(owner: LifecycleProvider) {
        super.onFlyoutAdded(owner)
        // This provider is the lifecycle owner, so delivery follows the state it mirrors from its
        // owner in onStateChanged.
        locations.observe(this,
            ValueObserver(
                LocationObserverFunction(
                    this
                )
            )
        )

        lifecycleScope.launch {
            // Position collection is tied to the STARTED state through repeatOnLifecycle.
            repeatOnLifecycle(ComponentLifecycle.State.STARTED) {
                CurrentPositionUtils.getCurrentPositionFlow(context).collect {
                    adapter.setCurrentPosition(it)
                    // Every position update rebinds the whole list.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun createView(container: ViewGroup): View {
        val existingView = cachedView
        // If there is no cached view, or stripping it yields null, a fresh view is inflated below.
        val strippedView = if (existingView != null) ViewUtils.stripFromParent(existingView) else null

        return if (strippedView != null) {
            strippedView
        } else {
            val layoutInflater = LayoutInflater.from(context)
            // With attachToRoot set to false, the container only supplies layout params; the
            // flyout adds the view itself.
            val view = layoutInflater.inflate(R.layout.haf_map_list_fragment, container, false)

            // The adapter is set only on first inflation, and reused views keep it.
            view.findViewById<RecyclerView>(R.id.list_map_station)
                .adapter = adapter
            cachedView = view
            view
        }
    }
}
