package talnolor


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.MainConfig
import de.talnolor.model.BitFlags
import de.talnolor.model.GeoPoint
import de.talnolor.model.Journey
import de.talnolor.model.Location2
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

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

    val departures: MutableLiveData<StationTableFacade> = MutableLiveData()


    val departuresRaw: MutableLiveData<StationTableFacade> = MutableLiveData()

    val displayMode: MutableLiveData<DisplayMode> = MutableLiveData()

    val modeLive: MutableLiveData<DisplayMode> = displayMode
    val stationTableDeparturesLive: LiveData<StationTableFacade> = modeLive.flatMapLiveData(
        MapTransformFunction(1, this)
    )
    val filterRoutesLive: LiveData<List<Routefilter>> = modeLive.flatMapLiveData(
        RouteFilterMapper(this, 1)
    )

    /**
     * Captured once from the initial requestParams; reassigning requestParams later does not
     * change this or currentLocation.
     */
    val location: Journey? = requestParams.journey

    var currentLocation: Location2? = requestParams.startLocation

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    val loadingLive: MutableLiveData<Boolean> = loading

    val detailsHelper = StationTableHeaderCell(getApplication<Application>(), currentLocation)


    /**
     * With "FIXED" filter data the flags are a constant all-bits value and ignore departures.
     */
    val stationTable: LiveData<BitFlags> =
        if ("FIXED" == FILTER_DATA_KEY) {
            MutableLiveData(BitFlags(Int.MAX_VALUE))
        } else {
            stationTableDeparturesLive.mapLiveData(RouteLegMerger())
        }

    val stationTableError: MutableLiveData<BitFlags> = MutableLiveData()

    val stationTableErrorLive: MutableLiveData<BitFlags> = stationTableError

    /**
     * Outside the "BAR" filter type this is always false.
     */
    val emptyState: LiveData<Boolean> =
        if ("BAR" != FILTER_TYPE_KEY) {
            MutableLiveData(false)
        } else {
            stationTable.multiMapLiveData(stationTableDeparturesLive, DepartureMultiMapper())
        }

    val countdownLive: MutableLiveData<Boolean> = countdownEnabled

    val groupedLive: MutableLiveData<Boolean> = groupedEnabled

    /**
     * Each collection creates a new resolver and asks it for the last known position.
     */
    val positionFlow = buildFlow<GeoPoint?> { collector ->
        val resolver = SimpleCurrentPositionResolver(getApplication<Application>())

        resolver.getLastPosition(
            CurrentPositionCallback(
                collector,
                this
            )
        )
    }

    val positionData= stationTableDeparturesLive.multiMapLiveData(
        loadingLive,
        StationBoardHeaderUpdater(this)
    )

    val stationTableFilter: LiveData<DepartureFilter> = positionData.mapLiveData(
        ProductFilterFunction(1)
    )

    val filterState: LiveData<ViewOrOptions>

    val filterSummary: LiveData<Boolean>

    /**
     * Must follow filterRoutesLive, since property initializers and init blocks run in declaration
     * order.
     */
    init {
        // The filter routes combined with the stored options feed both the state and its summary
        val flow = if (MainConfig.instance.isStorageEnabled()) {
            ConfigDrivenFlow(AppContainer.instance.storage.dataStore)
        } else {
            StaticFlow<List<Routefilter>>(emptyList())
        }
        val filterOptions = filterRoutesLive.multiMapLiveData(
            flow.asLiveData(),
            StationTableMapper(this)
        )
        filterState = filterOptions.mapLiveData(
            ViewOrOptionsFunction(
                1,
                application
            )
        )
        filterSummary = filterOptions.mapLiveData(HasOptionsDescriptionPredicate())
    }

    val filterLabel: LiveData<String> = filterRoutesLive.flatMapLiveData(
        ProfileFieldExtractor()
    ).mapLiveData(
        OptionsSourceFunction(
            1,
            application
        )
    )

    val filterVisible: LiveData<Boolean> = filterRoutesLive.flatMapLiveData(
        FilterVisibilityMapper()
    )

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
