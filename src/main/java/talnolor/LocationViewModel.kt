package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.common.R
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.livedata.multiMapLiveData

/**
 * Display state for one location row; subclasses override the open flags and actions, which
 * default to none.
 */
abstract class LocationViewModel(val context: Context, location: Location) {
    var selectedLocation: GeoPoint? = null
    val locationSource: MutableLiveData<Location>
    val primaryLocation: MediatorLiveData<SmartLocation>
    val selectedResult: MutableLiveData<GeoPoint?>
    val resultView: MutableLiveData<GeoPoint?>
    /** The location's name, or its alias in the location history. */
    val subtitle: MediatorLiveData<CharSequence>
    /** The location's description, shown under its name. */
    val description: MediatorLiveData<CharSequence?>
    val icon: MediatorLiveData<Drawable?>
    val directionHidden: Boolean
    private val favorable: LiveData<Boolean>
    /** Whether the location is a favourite in the location history. */
    val secondaryInfo: MediatorLiveData<Boolean>

    init {
        locationSource = MutableLiveData(location)
        // Every derived value below builds on this lookup of locationSource, so a new location
        // updates the title, text, icon and info together.
        val distinctLocation: LiveData<HistoryItem<SmartLocation>?> = locationSource.flatMapLiveData { source ->
            History.getLocationHistory().createLiveItem(SmartLocation(source))
        }
        primaryLocation = distinctLocation.mapLiveData { item -> HistoryToLocationMapper(this).invoke(item) as SmartLocation }
        selectedResult = MutableLiveData()
        resultView = selectedResult
        // The subtitle mapper takes the name from the current value of locationSource.
        subtitle = primaryLocation.mapLiveData { smartLocation -> smartLocation.alias?.takeIf { it.isNotEmpty() } ?: smartLocation.location.name }
        description = primaryLocation.mapLiveData { smartLocation -> smartLocation.location.description }
        // A custom icon of the history entry wins over the location's own icon.
        icon = primaryLocation.mapLiveData { smartLocation ->
            if (smartLocation.hasCustomIcon) smartLocation.getDrawable(context) else LocationResourceProvider(context, smartLocation.location).getDrawable()
        }
        // the direction is hidden unless it is enabled in the config and all location permissions are granted
        directionHidden = !MainConfig.instance.getBoolean("LOCATION_DIRECTION_SHOW", false)
                || !LocationPermissionChecker(context).areAllPermissionsGranted()
        // The favourite button is shown for a location that may become a favourite, and for one
        // that is a favourite already, so that it can be removed.
        favorable = multiMapLiveData(locationSource, distinctLocation) { source, item ->
            source?.isMainFavorable() == true || item?.isFavorite == true
        }
        secondaryInfo = distinctLocation.mapLiveData { item -> item?.isFavorite ?: false }
    }

    open fun isHighlighted(): Boolean {
        return false
    }

    open fun dividerColor(): Int {
        return R.color.haf_divider
    }

    /** Whether the favourite button is shown. */
    open fun getResult(): LiveData<Boolean> {
        return favorable
    }

    /** Overridden by the models of mapped locations. */
    open fun isMappedInstance(): Boolean {
        return false
    }

    open fun resultLiveData(): LiveData<Boolean> {
        return getResult()
    }

    /** Whether the direction and distance can't be shown; see [directionHidden]. */
    open val isLocationPermissionMissing: Boolean
        get() = directionHidden

    open fun isProductsHidden(): Boolean {
        return false
    }

    open val isProductsVisible: Boolean
        get() = !isProductsHidden()

    open fun isSubtitleVisible(): Boolean {
        return true
    }

    open fun isSelectable(): Boolean {
        return false
    }

    open fun isDirectionHidden(): Boolean {
        return directionHidden
    }

    open fun iconLiveData(): LiveData<Drawable?> {
        return icon
    }

    open fun isFavorite(): Boolean {
        return false
    }

    /**
     * Throws if locationSource was cleared to null; it starts non-null.
     */
    fun getLocation(): Location {
        return locationSource.value!!
    }

    open fun descriptionLiveData(): LiveData<CharSequence?> {
        return description
    }

    open fun titleTypeface(): Typeface {
        return Typeface.DEFAULT
    }

    open fun subtitleLiveData(): LiveData<CharSequence> {
        return subtitle
    }

    open fun maxLines(): Int {
        return 2
    }

    /** Overridden by the models of destinations. */
    open fun isDestinationInstance(): Boolean {
        return false
    }

    open fun isEditable(): Boolean {
        return false
    }

    open fun usesDestinationStyle(): Boolean {
        return isDestinationInstance()
    }

    open fun isRemovable(): Boolean {
        return false
    }

    /**
     * postValue applies the value to the LiveData later, but selectedLocation updates at once, so
     * the two can briefly disagree.
     */
    fun setSelectedResult(value: GeoPoint?) {
        selectedResult.postValue(value)
        selectedLocation = value
    }
}
