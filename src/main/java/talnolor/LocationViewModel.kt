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
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location2
import de.talnolor.utils.livedata.multiMapLiveData

/**
 * Display state for one location row; subclasses override the open flags and actions, which
 * default to none.
 */
abstract class LocationViewModel(val context: Context, location: Location2) {
    var selectedLocation: GeoPoint? = null
    val locationSource: MutableLiveData<Location2>
    val primaryLocation: MediatorLiveData<*>
    val selectedResult: MutableLiveData<GeoPoint?>
    val resultView: MutableLiveData<GeoPoint?>
    val subtitle: MediatorLiveData<CharSequence>
    val description: MediatorLiveData<CharSequence>
    val icon: MediatorLiveData<Drawable>
    val directionHidden: Boolean
    val result: LiveData<Boolean>
    val secondaryInfo: MediatorLiveData<*>

    init {
        locationSource = MutableLiveData(location)
        // Every derived value below builds on this lookup of locationSource, so a new location
        // updates the title, text, icon and info together.
        val distinctLocation = locationSource.flatMapLiveData(LocationLookup(1))
        primaryLocation = distinctLocation.mapLiveData(HistoryToLocationMapper(this))
        selectedResult = MutableLiveData()
        resultView = selectedResult
        // The subtitle mapper receives the constructor location, not later values of
        // locationSource.
        subtitle = primaryLocation.mapLiveData(LocationNameMapper(location))
        description = primaryLocation.mapLiveData(LocationTextMapper(1))
        icon = primaryLocation.mapLiveData(BranchingFunction(1, this, location))
        // the direction is hidden unless it is enabled in the config and all location permissions are granted
        directionHidden = !MainConfig.instance.getBoolean("LOCATION_DIRECTION_SHOW", false)
                || !LocationPermissionChecker(context).areAllPermissionsGranted()
        // result combines the raw source and the looked-up location.
        result = multiMapLiveData(locationSource, distinctLocation, VisibilityCombiner(0))
        secondaryInfo = distinctLocation.mapLiveData(LocationInfoMapper())
    }

    open fun isHighlighted(): Boolean {
        return false
    }

    open fun dividerColor(): Int {
        return R.color.haf_divider
    }

    open fun isMappedInstance(): Boolean {
        return this is MappedLocationViewModel
    }

    open fun resultLiveData(): LiveData<Boolean> {
        return result
    }

    open fun isSelectable(): Boolean {
        return false
    }

    open fun isDirectionHidden(): Boolean {
        return directionHidden
    }

    open fun iconLiveData(): LiveData<Drawable> {
        return icon
    }

    open fun isFavorite(): Boolean {
        return false
    }

    /**
     * Throws if locationSource was cleared to null; it starts non-null.
     */
    fun getLocation(): Location2 {
        return locationSource.value!!
    }

    open fun primaryAction(): LocationAction? {
        return null
    }

    open fun secondaryAction(): LocationAction? {
        return null
    }

    open fun tertiaryAction(): LocationAction? {
        return null
    }

    open fun descriptionLiveData(): LiveData<CharSequence> {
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

    open fun isDestinationInstance(): Boolean {
        return this is DestinationLocationViewModel
    }

    open fun isEditable(): Boolean {
        return false
    }

    open fun usesDestinationStyle(): Boolean {
        return this is DestinationLocationViewModel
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
