package talnolor

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import de.talnolor.app.MainConfig
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.BitFlags
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.ProductFilter
import de.talnolor.utils.StationTableOptionDescriptionProvider
import de.talnolor.utils.livedata.SharedPreferenceLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state of a station table screen ([StationTableOverviewFragment]): the request it shows
 * ("ARG_REQUEST_PARAMS"), the head of its location, the display options that its tabs start with
 * (countdown, grouping) and the products selected in its filter.
 */
class StationTableOverviewViewModel(
    application: Application,
    bundle: Bundle
) : BundledAndroidViewModel(application, bundle) {

    /**
     * The request of the screen; a new product selection is kept in it, so tabs created later
     * request the selected products.
     */
    var requestParams: JourneyRequestConfig = requireNotNull(
        bundle.getString("ARG_REQUEST_PARAMS")?.let { MapItem.RequestParamsFactory.fromString(it) } as? JourneyRequestConfig
    ) { "Missing or invalid TalnolorStationTableRequestParams" }

    /** The location handed to TRM campaigns: the requested location. */
    val trmLocation: Location?
        get() = requestParams.startLocation

    /** The journey the request is restricted to; null for a plain station table. */
    val focusedJourney: Journey? = requestParams.journey

    /** Whether the tabs start in countdown mode; see [countdownEnabled] in the companion. */
    val countdownEnabled: MutableLiveData<Boolean> = countdownEnabled(application, bundle)

    /** Whether the tabs start grouped; see [groupedEnabled] in the companion. */
    val groupedEnabled: MutableLiveData<Boolean> = groupedEnabled(application, bundle)

    /** The location head is shown while the request names a location. */
    val locationVisible: LiveData<Boolean> = MutableLiveData(requestParams.startLocation != null)

    /** The model of the location head; none without a requested location. */
    val locationViewModel: LiveData<LocationViewModel> = MutableLiveData<LocationViewModel>().apply {
        requestParams.startLocation?.let { value = StationProductsModel(it, application, false) }
    }

    /** Whether the requested location is a favourite, following the location history. */
    val favoriteState: LiveData<Boolean> = requestParams.startLocation
        ?.let { location -> History.getLocationHistory().createLiveItem(SmartLocation(location)).map { it?.isFavorite ?: false } }
        ?: MutableLiveData(false)

    /** True while a tab loads its table; the tabs report it. */
    val requestState: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The server's product filters; an empty list without dynamic configuration. */
    private val productFilters: LiveData<List<ProductFilter>?> =
        (if (ConfigurationFetcher.instance != null) AppContainer.getInstance().productFilters.loader
        else MutableStateFlow<List<ProductFilter>?>(emptyList())).asLiveData()

    /**
     * The options description is shown when the request screen shows it too: enabled by config
     * and with the station table options not disabled.
     */
    val optionsDescriptionVisible: LiveData<Boolean> = MutableLiveData(
        MainConfig.instance.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false)
                && !MainConfig.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)
    )

    /** The description of the request's options, or the "none" text. */
    val optionsDescription: LiveData<CharSequence> = productFilters.map { filters ->
        ViewOrOptionsFunction(1, application)
            .invoke(StationTableOptionDescriptionProvider(application, requestParams, filters ?: emptyList())) as CharSequence
    }

    /** The toolbar's subtitle: the requested location's name. */
    val subtitle: LiveData<CharSequence> = MutableLiveData<CharSequence>().apply {
        requestParams.startLocation?.name?.let { value = it }
    }

    /** A subtitle that a tab sets in place of [subtitle]; none until then. */
    val alternativeSubtitle: MutableLiveData<CharSequence> = MutableLiveData()

    /** The product filter bar is shown when the config asks for the "BAR" filter type. */
    val productFilterVisible: LiveData<Boolean> =
        MutableLiveData("BAR" == MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE"))

    /** The products served at the location; null (all products) while it names none. */
    val availableProducts: LiveData<BitFlags> = MutableLiveData<BitFlags>().apply {
        value = requestParams.startLocation?.productMask?.takeIf { it != BitFlags.ZERO }
    }

    /** The products the tables show; all products unless the request names some. */
    val selectedProducts: MutableLiveData<BitFlags> = MutableLiveData(requestParams.products ?: BitFlags.ALL)

    /** Takes a new product selection from the filter bar or the options. */
    fun selectProducts(products: BitFlags) {
        requestParams = requestParams.copy(products = products)
        selectedProducts.value = products
    }

    companion object {
        /**
         * A bundle argument overrides the stored mode and is not written back; otherwise the value
         * follows the "countdownMode" preference, defaulting from config.
         */
        @JvmStatic
        fun countdownEnabled(application: Application, bundle: Bundle): MutableLiveData<Boolean> =
            displayMode(application, bundle, "ARG_COUNTDOWN_ENABLED", "countdownMode", "COUNTDOWN_ON_BY_DEFAULT")

        /**
         * Same rule as [countdownEnabled], backed by the "groupMode" preference.
         */
        @JvmStatic
        fun groupedEnabled(application: Application, bundle: Bundle): MutableLiveData<Boolean> =
            displayMode(application, bundle, "ARG_GROUPED_ENABLED", "groupMode", "GROUPED_DEPARTURES_BY_DEFAULT")

        private fun displayMode(
            application: Application,
            bundle: Bundle,
            argKey: String,
            prefKey: String,
            configKey: String
        ): MutableLiveData<Boolean> = if (bundle.containsKey(argKey)) {
            MutableLiveData(bundle.getBoolean(argKey, false))
        } else {
            val prefs = application.getSharedPreferences("stboardmodus", 0)
            SharedPreferenceLiveData.getBooleanLiveData(prefs, prefKey, MainConfig.instance.getBoolean(configKey, false))
        }

        /** The model of [owner], made from the screen's arguments [args] on first use. */
        @JvmStatic
        fun create(activity: FragmentActivity, owner: Fragment, args: Bundle): StationTableOverviewViewModel =
            ViewModelProvider(owner, BundledAndroidViewModelFactory(activity.application, args))[StationTableOverviewViewModel::class.java]
    }
}
