package talnolor

import de.talnolor.maps.pojo.MapMode
import de.talnolor.model.MapInstance.OptionValues

data class MobilityMapState(
    val featureGroups: List<QuickSelectionGroup> = emptyList(),
    val locGeoPosFilterValues: OptionValues = OptionValues(),
    val geoFeatureFilterValues: OptionValues = OptionValues(),
    val walkCirclesEnabled: Boolean = false,
    val currentMode: MapMode,
) {

    /**
     * Looks through the features of every group and returns the first one whose settings id is
     * "TRAFFIC", or null when there is none.
     */
    val trafficFeature: MapSelection?
        get() = featureGroups
            .flatMap { it.features }
            .find { it.settings?.id == "TRAFFIC" }
}
