/*
 * Serializable result of a settings screen that pushes its values into a MapViewModel: its map
 * settings, its mobility map state and its zoom level. Null fields leave the matching setting
 * unchanged, while both lists always replace the current ones.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.screen.SettingsScreenResult")
data class SettingsScreenResult(
    val trainPositionMode: TrainPositionMode?,
    val trafficValue: Int?,
    val liveMapProducts: List<LiveMapProduct>,
    val quickSelectionGroups: List<QuickSelectionGroup>,
    val walkCirclesEnabled: Boolean?
) {

    /**
     * Every update copies the current value, so when there is no current value, null is posted
     * instead.
     */
    fun applyTo(mapViewModel: MapViewModel) {
        this.trainPositionMode?.let {
            mapViewModel.mapSettings.apply {
                // The train position mode is posted only when it differs from the current mode.
                if (it != value?.trainPositionMode) {
                    postValueOnUiThread(value?.copy(trainPositionMode = it))
                }
            }
        }
        mapViewModel.mapSettings.apply {
            postValueOnUiThread(value?.copy(liveMapProducts = this@SettingsScreenResult.liveMapProducts))
        }
        mapViewModel.mobilityMapDataState.apply {
            this@SettingsScreenResult.walkCirclesEnabled?.let { enabled ->
                postValueOnUiThread(value?.copy(walkCirclesEnabled = enabled))
            }
            // Quick selection groups are posted even when walkCirclesEnabled is null.
            postValueOnUiThread(value?.copy(featureGroups = this@SettingsScreenResult.quickSelectionGroups))
        }
        // Only a non-null traffic value reaches setZoomLevel.
        this.trafficValue?.let(mapViewModel::setZoomLevel)
    }
}
