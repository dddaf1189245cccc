/*
 * Rebuilds the map layer switch list each time a pair of layer selection and mobility state
 * arrives. There can be up to three switches: network map, live map and walk circles. Each appears
 * only when the map view model's configuration or live map flag allows it. A switch is checked
 * only when its flag in the received state is true, and a null state leaves it unchecked. The list
 * goes to the adapter, and the layers group is hidden when the list is empty.
 */
package talnolor

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import de.talnolor.android.R
import de.talnolor.utils.GraphicUtils

class MapLayerListUpdater(
    private val fragment: MapViewModelOwner,
    private val adapter: ProductMapLayerAdapter,
    private val layersGroup: Group
) : (Pair<SelectedItem?, MobilityMapState?>) -> Unit {

    override fun invoke(r: Pair<SelectedItem?, MobilityMapState?>) {
        val (layerState, mobilityState) = r

        val models = ArrayList<MapLayerSettingModel>()

        val configuration = fragment.mapViewModel.configuration

        // add network map switch
        configuration?.networkLayer?.let {
            models.add(
                MapLayerSettingModel(
                    id = "networkMap",
                    title = R.string.haf_livemap_network_layer,
                    icon = R.drawable.haf_menu_netzplan_inactive,
                    checked = layerState?.isNetworkMapEnabled == true
                )
            )
        }

        // A null liveMapEnabled value counts as off.
        if (fragment.mapViewModel.liveMapEnabled.value == true) {
            models.add(
                MapLayerSettingModel(
                    id = "liveMap",
                    title = R.string.haf_livemap_show,
                    icon = R.drawable.haf_mapplanner_livemap_inactive,
                    checked = layerState?.isLiveMapEnabled == true
                )
            )
        }

        // The configuration is non-null inside this branch, because a null configuration makes the
        // condition false.
        if (configuration?.walkCircles?.showToggleButton == true) {
            models.add(
                MapLayerSettingModel(
                    id = "walkCircles",
                    title = R.string.haf_map_walk_circle_switch,
                    icon = GraphicUtils.getIconResIdByName(fragment.requireContext(), configuration.walkCircles?.iconResName, 0),
                    checked = mobilityState?.walkCirclesEnabled == true
                )
            )
        }

        // A new list is built on every call, so submitList always receives a fresh instance.
        adapter.submitList(models)
        // With no switches, the whole layers group is hidden.
        layersGroup.isVisible = models.isNotEmpty()
    }
}
