/*
 * Exposes, for one location, whether its products may be shown and a LiveData result that combines
 * that with a check for a usable location and granted permissions.
 */
package talnolor

import android.content.Context
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.model.Location
import de.talnolor.model.LocationType

class StationProductsModel(
    location: Location,
    context: Context,
    val compact: Boolean
) : LocationViewModel(context, location) {

    /**
     * Recomputed on each location emission, ignoring the emitted value: true only when products
     * are not hidden and isLocationPermissionMissing holds.
     */
    private val visibilityState = locationSource.mapLiveData { _: Location? ->
        !isProductsHidden() && isLocationPermissionMissing
    }

    /**
     * True only when the config flag is on, the location is a station and it has products.
     */
    private val hideProducts = TalnolorAppConfig.instance
        .getBoolean("STATION_LIST_HIDE_PRODUCTS", false)
            && location.type == LocationType.STATION
            && !location.products.isEmpty()

    override fun isMappedInstance() = true

    override fun getResult() = visibilityState

    override fun isProductsHidden() = hideProducts

    /**
     * Also true when no location is selected or it has no geo point; each read builds a new
     * permission checker from the context.
     */
    override val isLocationPermissionMissing: Boolean
        get() = selectedLocation == null
            || getLocation().geoPoint == null
            || !LocationPermissionChecker(context).areAllPermissionsGranted()

    override val isProductsVisible: Boolean
        get() = !isProductsHidden()
}
