package talnolor


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.MainConfig
import de.talnolor.model.BitFlags
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import kotlin.Unit

/**
 * The state of one station table tab ([StationTableResultFragment]): the request of its arguments
 * ("ARG_REQUEST_PARAMS"), the board it loads ([StationTableFacade]) with the products selected for
 * it, and its display options.
 */
class ProductMaskModel(
    application: Application,
    bundle: Bundle
) : BundledAndroidViewModel(application, bundle) {

    object Factory {
        @JvmStatic
        fun create(
            activity: FragmentActivity,
            viewModelStoreOwner: Fragment,
            args: Bundle
        ): ProductMaskModel {
            val factory = BundledAndroidViewModelFactory(activity.application, args)
            val viewModelProvider = ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                factory,
                viewModelStoreOwner.defaultViewModelCreationExtras
            )
            val modelClass = ProductMaskModel::class
            // Same key format as ViewModelProvider's default, so this returns the instance scoped
            // to the fragment's store.
            val canonicalName = requireNotNull(modelClass.qualifiedName) { "Local and anonymous classes can not be ViewModels" }
            return viewModelProvider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java]
        }
    }

    /** Same display options as the overview's; see [StationTableOverviewViewModel.countdownEnabled]. */
    val countdownEnabled: MutableLiveData<Boolean> = StationTableOverviewViewModel.countdownEnabled(application, bundle)

    /** See [StationTableOverviewViewModel.groupedEnabled]. */
    val groupedEnabled: MutableLiveData<Boolean> = StationTableOverviewViewModel.groupedEnabled(application, bundle)

    public var requestParams = parseRequestParams(bundle)

    /**
     * Captured once from the initial requestParams; reassigning requestParams later does not
     * change this or currentLocation.
     */
    val location: Journey? = requestParams.journey

    var currentLocation: Location? = requestParams.startLocation

    /** The products served at the requested location; null (all products) while it names none. */
    val availableProducts: MutableLiveData<BitFlags> = MutableLiveData<BitFlags>().apply {
        value = requestParams.startLocation?.productMask?.takeIf { it != BitFlags.ZERO }
    }

    /** The products the board shows; all products unless the request names some. */
    val productMask: MutableLiveData<BitFlags> = MutableLiveData(requestParams.products ?: BitFlags.ALL)

    /** The board of this tab, made from the request with the products above. */
    val departures: MutableLiveData<StationTableFacade> = MutableLiveData(
        StationTableFacade(requestParams, application, viewModelScope, availableProducts, productMask)
    )

    val departuresRaw: MutableLiveData<StationTableFacade> = departures

    val stationTableDeparturesLive: LiveData<StationTableFacade> = departures

    /** True while the board loads. */
    val loading: LiveData<Boolean> = stationTableDeparturesLive.switchMap { it.loading }

    val loadingLive: LiveData<Boolean> = loading

    /**
     * An event each time the board starts loading; until the load ends, a refresh asked for by
     * the tab starts no second load.
     */
    val pendingHints: LiveData<Event<Unit>> = stationTableDeparturesLive.switchMap { it.searchStarted }

    /**
     * The product classes of the loaded board's journeys. With "FIXED" filter data the flags are a
     * constant all-bits value and ignore departures.
     */
    val stationTable: LiveData<BitFlags> =
        if ("FIXED" == FILTER_DATA_KEY) {
            MutableLiveData(BitFlags(Int.MAX_VALUE))
        } else {
            stationTableDeparturesLive.switchMap { it.productSource }.map { table ->
                table.entries.fold(BitFlags.ZERO) { flags, entry -> flags + entry.journey.product.productClass }
            }
        }

    val stationTableError: MutableLiveData<BitFlags> = MutableLiveData()

    val stationTableErrorLive: MutableLiveData<BitFlags> = stationTableError

    val countdownLive: MutableLiveData<Boolean> = countdownEnabled

    val groupedLive: MutableLiveData<Boolean> = groupedEnabled

    companion object {
        // Read from config once, when the companion is first initialized.
        val FILTER_TYPE_KEY = MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
        val FILTER_DATA_KEY = MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_DATA")

        @JvmStatic
        fun parseRequestParams(bundle: Bundle): JourneyRequestConfig {
            // Throws IllegalArgumentException when the argument is missing or not a
            // JourneyRequestConfig.
            val requestParams = bundle.getString("ARG_REQUEST_PARAMS")
                ?.let { MapItem.RequestParamsFactory.fromString(it) } as? JourneyRequestConfig
            requireNotNull(requestParams) {"Missing or invalid TalnolorStationTableRequestParams" }
            return requestParams
        }
    }
}
