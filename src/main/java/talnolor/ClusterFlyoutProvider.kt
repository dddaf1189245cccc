/*
 * Supplies a flyout for a cluster of locations that has no fragment, main view or header and puts
 * its list in the footer instead. Once the flyout is added to a lifecycle owner, each
 * current-position update goes to the list adapter, and all rows are redrawn.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.model.Location
import de.talnolor.positioning.CurrentPositionUtils
import kotlinx.coroutines.launch

class ClusterFlyoutProvider(
    context: Context,
    private val mapViewModel: MapViewModel,
    private val clusteredLocations: List<Location>,
) : FlyoutProvider(context) {
    private val adapter = ClusterAdapter(context, MapClickHandler(this))
    private val displayMode = DisplayMode.LOCATION

    override fun createView(container: ViewGroup): View? = null

    override fun getFragment(): Fragment? = null
    override fun getDisplayMode(): DisplayMode = displayMode

    override fun getHeaderView(): View? = null
    override fun getFooterView(): View = view

    override fun isHeaderEnabled(): Boolean = false

    /**
     * Built on first access, normally through getFooterView, around the adapter created above.
     */
    private val view by lazy { createClusterView(context, adapter) }

    override fun onFlyoutAdded(owner: LifecycleOwner) {
        super.onFlyoutAdded(owner)
        lifecycleScope
            .launch {
                // Collection runs only while the lifecycle is at least STARTED; it is cancelled on
                // stop and starts again on return, so no position updates are handled in the
                // background.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    CurrentPositionUtils
                        .getCurrentPositionFlow(context = context)
                        .collect { currentPositionResult ->
                            adapter.setCurrentPositionResult(currentPositionResult)
                            // Every update rebinds all rows, since any row may show
                            // position-dependent content.
                            adapter.notifyDataSetChanged()
                        }
                }
            }
    }
}
