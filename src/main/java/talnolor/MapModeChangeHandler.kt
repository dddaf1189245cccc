/*
 * Applies a new map mode to the fragment. It sends a tracking event, sets or clears the license
 * notice, removes the old tile layers, sets the mode, and then sets the zoom limits. The old
 * layers are removed and currentMapLayer is cleared before the new mode is set. A new MapLayer2 is
 * built only for alternative modes, so no layers from the previous mode stay attached after this
 * runs.
 */
package talnolor

import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.tracking.Webbug
import de.talnolor.utils.fromHtml
import java.util.Locale

/**
 * Consumes tile map mode changes by modifying the [MapComponent].
 */
class MapModeChangeHandler(private val fragment: MapFragment) : UnaryFunction<MapParams?, Unit> {
    override fun invoke(mapParams: MapParams?) {
        // Null parameters throw a NullPointerException here, before any state is touched.
        val params = mapParams!!

        val currentTileMapLayer = fragment.mapViewModel.currentMapLayer
        val newType = params.mode
        if (newType.systemModeMap) {
            Webbug.trackEvent("mobilitymap-displayed", Webbug.Param("type", "native-map"))
        } else if (newType.systemModeSatellite) {
            Webbug.trackEvent("mobilitymap-displayed", Webbug.Param("type", "native-satellite"))
        } else if (currentTileMapLayer?.type?.id != newType.id) {
            Webbug.trackEvent("mobilitymap-displayed", Webbug.Param("type", newType.id.lowercase(Locale.getDefault())))
        }

        val mapContentView: BasicMapContent = fragment.mapContentView
        var licenseText: CharSequence? = null
        val mode: MapMode = params.mode
        val notice = mode.notice
        // && binds tighter than ||. There is no license text if the provider is Google and a
        // system mode is shown, or if the mode has no notice. In every other case, the notice is
        // parsed as HTML.
        if (MapProvider2.current().provider === Property.GOOGLE && (mode.systemModeSatellite || mode.systemModeMap) || notice == null) {
            licenseText = null
        } else {
            licenseText = fromHtml(notice)
        }
        mapContentView.setLicenseText(licenseText)

        fragment.mapViewModel.currentMapLayer?.let { current ->
            current.layers.forEach { current.component.removeLayer(it) }
        }
        fragment.mapViewModel.currentMapLayer = null

        fragment.mapComponent.mapMode = newType

        // Only alternative modes get a MapLayer2, and its layers are added to the component it was
        // built with.
        if (params.alternative) {
            fragment.mapViewModel.currentMapLayer = MapLayer2(fragment.requireContext(), newType, fragment.mapComponent)
            fragment.mapViewModel.currentMapLayer?.let { current ->
                current.layers.forEach { current.component.addLayer(it) }
            }
        }

        // A missing zoom level is passed as -1F.
        fragment.mapComponent.setMinZoomLevel(
                newType.minZoomlevel?.toFloat() ?: -1F
        )
        fragment.mapComponent.setMaxZoomLevel(
                newType.maxZoomlevel?.toFloat() ?: -1F
        )
    }
}
