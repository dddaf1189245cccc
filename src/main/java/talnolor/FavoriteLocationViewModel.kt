/*
 * Holds the editable state of a favorite location dialog and writes the result to History. The
 * factory reads a SmartLocationCandidate and a boolean from the Bundle and builds the view model
 * through its (SmartLocationCandidate, Boolean) constructor, so the boolean becomes forImport.
 * Every edit swaps a modified copy into resultLiveData, and the label, alias, station and
 * button-state LiveData all map from that one value. saveFavorite checks for a duplicate location
 * and the quick-access limit, posting a validationError event when a check fails; otherwise it
 * moves the favorite mark to the new location and posts completed.
 */
package talnolor

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.data.history.getSmartLocationCandidate
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlin.Unit

open class FavoriteLocationViewModel(original: SmartLocationCandidate, val forImport: Boolean = false) : ViewModel() {

    /**
     * A missing Bundle yields SmartLocationCandidate.empty and false, so the view model still
     * builds with an empty candidate.
     */
    class FavoriteLocationViewModelFactory(bundle: Bundle?) : ViewModelProvider.Factory {
        val originalLocation: SmartLocationCandidate =
            bundle?.getSmartLocationCandidate("FavoriteLocationViewModel.originalLocation") ?: SmartLocationCandidate.empty
        val quickAccess: Boolean =
            bundle?.getBoolean("FavoriteLocationViewModel.quickAccess") ?: false

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Reflection needs modelClass to declare a public constructor taking exactly a
            // SmartLocationCandidate and a primitive boolean; getConstructor throws
            // NoSuchMethodException for a class without one.
            val constructor = modelClass.getConstructor(SmartLocationCandidate::class.java, Boolean::class.javaPrimitiveType)
            return constructor.newInstance(originalLocation, quickAccess)
        }
    }

    var originalLocation: SmartLocationCandidate = original
    private set
    /**
     * Read once here and updated only by a successful saveFavorite; showSaveButton copies it at
     * construction and does not follow later changes.
     */
    private var isOriginalFavorite = History.isFavorite(originalLocation.location)

    /**
     * Starts as an editable copy of the original candidate; every setter below assigns a new copy,
     * so observers see each edit as a new value.
     */
    private val resultLiveData = MutableLiveData(SmartLocationCandidateImpl(originalLocation))
    val result: LiveData<SmartLocationCandidateImpl> = resultLiveData


    val label = result.mapLiveData { it.location?.name }
    val alias = result.mapLiveData { smartLocation -> smartLocation.alias?.let { Text.FromString(it) } }
    val category = result.mapLiveData { it.location }
    /**
     * With the default 0, suggestSelector stays false for every location.
     */
    val maxPreferredStations = MainConfig.instance.getInt("LOCATION_MAX_PREFERRED_STATIONS", 0)
    val importContactEnabled = forImport && MainConfig.instance.getBoolean("TAKEMETHERE_IMPORT_CONTACT_ENABLED", false)
    val quickAccessEnabled = result.mapLiveData { it.isQuickAccess }
    val markAsQuickAccess = MainConfig.instance.getBoolean("TAKEMETHERE_ENABLED", false) &&
            MainConfig.instance.getBoolean("FAVORITE_LOCATION_DIALOG", false)

    // Suggestions are offered for locations that are not stations, if preferred stations are configured
    val suggestSelector = result.mapLiveData { smartLocation ->
        maxPreferredStations > 0 && smartLocation.location != null && smartLocation.location?.type != LocationType.STATION
    }

    /**
     * The alias as the name field shows it; no alias shows as empty text.
     */
    val favoriteNameLiveData = result.mapLiveData { it.alias.orEmpty() }

    /**
     * The location can be picked anew only in the quick-access flow; a favorite opened for a
     * given location keeps it.
     */
    val changeLocationEnabled = forImport

    /**
     * An existing favorite is edited with save and delete buttons; a new one gets the add button.
     */
    val showSaveButton = isOriginalFavorite

    /**
     * Nothing can be added before a location is chosen.
     */
    val saveEnabledLiveData = result.mapLiveData { it.location != null }

    val stationsLiveData = result.mapLiveData { it.preferredStations }

    private val showPickerEventLiveData = MutableLiveData<Event<Unit>>()

    /**
     * Asks the dialog to open the location picker.
     */
    val showPickerEvent: LiveData<Event<Unit>> = showPickerEventLiveData

    private val validationErrorLiveData = MutableLiveData<Event<Text>>()
    val validationError: LiveData<Event<Text>> = validationErrorLiveData
    private val completedLiveData = MutableLiveData<Event<Unit>>()
    val completed: LiveData<Event<Unit>> = completedLiveData

    init {
        // The forImport flow forces quick access on, and setQuickAccess reuses the original
        // timestamp or takes the current time.
        if (forImport && result.value?.isQuickAccess != true) {
            setQuickAccess(true)
        }
        // A new quick-access entry without a location starts with the location picker.
        if (changeLocationEnabled && originalLocation.location == null) {
            showPickerEventLiveData.setEvent()
        }
    }

    fun saveFavorite() {
        // Without a current value the call returns and posts no event.
        val newSmartLocation = resultLiveData.value?.toSmartLocation() ?: return
        val sameLocation = newSmartLocation.location == originalLocation.location

        // Keeping the original location skips the duplicate check, so renaming an existing
        // favorite is not rejected as a duplicate of itself.
        if (!sameLocation && History.isFavorite(newSmartLocation)) {
            validationErrorLiveData.setEvent(Text.FromResource(R.string.haf_location_favorite_duplicate_location))
            return
        }

        // Example with the default limit 5: four saved quick-access items always pass; five pass
        // only when this entry was already a saved quick-access favorite, because it is one of the
        // five; six always fail.
        val limit = MainConfig.instance.getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5)
        if (newSmartLocation.isQuickAccess) {
            val size = History.getQuickAccessLocationHistory().getItems().size
            // At the limit, only an already saved quick access favorite may be saved again
            if (size >= limit && (size > limit || !originalLocation.isQuickAccess || !isOriginalFavorite)) {
                validationErrorLiveData.setEvent(Text.FromPlurals(R.plurals.haf_location_favorite_count_exceeded, limit, limit))
                return
            }
        }

        // Clears the favorite mark on the old location first, so moving a favorite to another
        // location leaves one entry rather than two.
        if (newSmartLocation.location != originalLocation.location) {
            unmarkAsFavorite()
        }

        History.getLocationHistory().markAsFavorite(newSmartLocation, true)

        // The saved state becomes the new baseline for later duplicate and limit checks in this
        // view model.
        originalLocation = newSmartLocation
        isOriginalFavorite = true
        completedLiveData.setEvent()
    }

    /**
     * Returns the old location wrapped as a SmartLocation after unmarking it, or null with nothing
     * changed when the original has no location.
     */
    fun unmarkAsFavorite(): SmartLocation? =
        originalLocation.location?.let {
            SmartLocation(it).also {
                History.getLocationHistory().markAsFavorite(it, false)
            }
        }

    fun setAlias(alias: String?) {
        // Setting an unchanged alias leaves the value untouched, so observers get no extra
        // emission.
        if (resultLiveData.value?.alias != alias) {
            resultLiveData.value = resultLiveData.value?.copy(alias = alias)
        }
    }

    fun updateFromSuggestion(value: IconSelector.IconWrapper) {
        resultLiveData.value = resultLiveData.value?.copy(iconKey = value.iconKey, bitmap = value.bitmap, initials = value.initials)
    }

    fun setLocation(location: Location?) {
        // A new location discards the preferred stations of the previous one
        resultLiveData.value = resultLiveData.value?.copy(
            location = location?.mainOrSelf,
            preferredStations = emptyList()
        )
    }

    /**
     * Puts [station] in the preferred-station slot [position]; a position past the list adds it.
     */
    fun setPreferredStation(position: Int, station: Location) {
        val stations = resultLiveData.value?.preferredStations.orEmpty().toMutableList()
        // Example: with two stations, position 1 replaces the second one and position 5 appends a
        // third at index 2.
        if (position in stations.indices) stations[position] = station else stations.add(station)
        resultLiveData.value = resultLiveData.value?.copy(preferredStations = stations)
    }

    fun removePreferredStation(position: Int) {
        val stations = resultLiveData.value?.preferredStations.orEmpty()
        // Out-of-range positions are ignored, and so is any position on an empty list.
        if (position !in stations.indices) return
        resultLiveData.value = resultLiveData.value?.copy(preferredStations = stations.filterIndexed { i, _ -> i != position })
    }

    fun setQuickAccess(enabled: Boolean) {
        resultLiveData.value = resultLiveData.value?.copy(
            quickAccessTimestamp = if (enabled) {
                // Re-enabling keeps the original timestamp; only a candidate without one gets the
                // current time.
                originalLocation.quickAccessTimestamp ?: DateTimeUtils.getCurrentTimeMillis()
            } else {
                null
            }
        )
    }
}
