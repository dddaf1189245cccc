/*
 * Shows a list of tariffs for a location, a tariff search or a prepared info box, picking the
 * source from the fragment arguments. onCreateView builds a fresh TariffLoader and
 * TariffScreenViewModel, chooses a data loader and header inside a coroutine, and starts loading.
 * Loaded sections go into the view model, and its LiveData then drive visibility, refresh state,
 * the variant spinner and the rebuilt adapters. Filter picks update filterState and make the
 * adapter filter again. Spinner picks rewrite the search context and reload, and back finishes the
 * activity only when the screen is modal.
 */
package de.talnolor.tariff

import de.talnolor.utils.livedata.bindEnabled
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.model.Connection
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ExpandableHeaderView
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.getJsonXParcelable
import de.talnolor.utils.getLocation
import de.talnolor.utils.livedata.bindVisibleOrGone
import talnolor.BaseScreenFragment
import talnolor.MessageMappings
import talnolor.FeatureFlags
import talnolor.ForwardingFunction
import talnolor.HeaderStubHider
import talnolor.ImagePreviewClickListener
import talnolor.ItemUpdateListener
import talnolor.LocationTariffHeader
import talnolor.SectionViewAdapter
import talnolor.SwitchingConsumer
import talnolor.TariffDataLoader
import talnolor.TariffFilter
import talnolor.TariffFilterState
import talnolor.TariffInfoBoxLoader
import talnolor.TariffLoader
import talnolor.TariffRequestParams
import talnolor.TariffScreenViewModel
import talnolor.TariffSearchTariffLoader
import talnolor.ViaRequestNavigator
import talnolor.ViewStubInflater
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * This screen is to be shown when a user requests tariff(s) for a given connection or location.
 */
class TariffListScreen : BaseScreenFragment(), ItemUpdateListener {

    /**
     * Read once when the fragment is constructed; true only for the SIMPLE layout mode, and
     * onCreateView uses it to choose the theme.
     */
    private val NA: Boolean = MainConfig.instance.getTariffLayoutMode() == de.talnolor.app.MainConfig.TariffLayoutMode.SIMPLE

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException; it
     * is replaced each time the view is recreated.
     */
    internal lateinit var tariffScreenViewModel: TariffScreenViewModel

    /**
     * Built per view with viewLifecycleOwner, so its observers end with the view rather than the
     * fragment.
     */
    private lateinit var tariffLoader: TariffLoader

    /**
     * Kept across view recreations; the null check in onCreateView means the menu action is added
     * only once per fragment instance.
     */
    private var refreshMenuAction: RefreshMenuAction? = null

    
    private var headerView: ExpandableHeaderView? = null

    
    private var filterContainer: ViewGroup? = null

    
    private var progressBar: ProgressBar? = null

    
    private var tariffRecyclerView: RecyclerView? = null

    
    private var upperMessageList: CustomListView? = null

    // filter state
    private var filterState: TariffFilterState? = null

    
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    
    private var variantSelectionLayout: LinearLayout? = null

    
    private var variantSpinner: Spinner? = null

    
    /**
     * Null until the first tariffList value reaches initAdapter, and replaced on every later
     * value; onItemUpdated reapplies filters on whichever adapter is current.
     */
    internal var tariffAdapter: TariffListAdapter? = null

    /**
     * Runs at construction, so the title is set before any view exists.
     */
    init {
        setScreenTitle(R.string.haf_nav_title_tariff)
    }

    /**
     * Starts disabled because of the false passed to OnBackPressedCallback; the argument coroutine
     * enables it only when EXTRA_MODAL is true.
     */
    private val backPressedCallback = TariffBackPressedCallback()

    // When the screen is shown modally, back closes the hosting activity
    internal inner class TariffBackPressedCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    /**
     * Stores filter.options[index] under the filter's category, for example index 1 of options [a,
     * b] stores b; persistent filters are also written to store. If filterState or its selection
     * is null nothing is stored, but the event is still tracked and filters are reapplied. An
     * index outside options throws.
     */
    override fun onItemUpdated(filter: TariffFilter, index: Int) {
        filterState?.selection?.apply {
            val value = filter.options[index]
            selectedValues.put(filter.category, value)
            if (filter.isPersistent) {
                store.put(filter.category, value)
            }
        }


        // The category is lowercased with the device's default locale before being sent as the
        // type parameter.
        Webbug.trackEvent("tarifffilter-selected", Webbug.Param("type", filter.category.lowercase(Locale.getDefault())))
        tariffAdapter?.applyFilters()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed; it is already in place when the modal flag is read
        // later.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val simpleTariffTheme = if (NA) R.style.HaConTheme_SimpleTariff else R.style.HaConTheme_DefaultTariff
        // Must run before the inflate below so the inflated views resolve attributes from the
        // chosen style; true lets it override existing theme values.
        requireContext().theme.applyStyle(simpleTariffTheme, true)

        val view = inflater.inflate(R.layout.haf_screen_tariff_list, container, false) as ViewGroup

        tariffLoader = TariffLoader(requireContext(), viewLifecycleOwner)
        tariffScreenViewModel = TariffScreenViewModel(tariffLoader)
        if (refreshMenuAction == null) {
            // The refresh action loads the tariffs again; refreshMenuVisible shows or hides it.
            refreshMenuAction = RefreshMenuAction(0) { tariffLoader.startLoadingData() }.also {
                it.setVisible(false)
                addMenuAction(it)
            }
        }

        // lifecycleScope dispatches on Dispatchers.Main.immediate, so on the main thread this
        // block runs at once and finishes before the view lookups below. Without arguments it
        // returns early, leaving nothing loaded and the header stub uninflated.
        lifecycleScope.launch {
            val arguments = arguments ?: return@launch
            val connection: Connection? = arguments.getJsonXParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION", Connection.serializer())
            val location = arguments.getLocation("de.talnolor.tariff.TariffListScreen.EXTRA_LOCATION")
            val tariffInfoBox: TariffInfoBoxContent? = arguments.getJsonXParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX", TariffInfoBoxContent.serializer())
            // Search params come in one of two payload forms: an already deserialized object that
            // is cast, or a JSON string decoded with TariffRequestParams.serializer(); a null JSON
            // string gives null.
            val searchParams = BundleCompat.getParcelable(arguments, "de.talnolor.tariff.TariffListScreen.EXTRA_TRF_SEARCH_PARAMS", JsonParcel::class.java)?.let { parcel ->
                when (val content = parcel.content) {
                    is JsonParcel.Payload.FromSerializableX<*> -> content.data as TariffRequestParams?
                    is JsonParcel.Payload.FromBundle -> content.json?.let { Json.decodeFromString(TariffRequestParams.serializer(), it) }
                }
            }
            val modal = arguments.getBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_MODAL")

            backPressedCallback.isEnabled = modal

            val headerContent: ViewStubInflater
            // Cases are checked in order: a location wins over everything else, and search params
            // are used only when both location and info box are absent. If all three are missing,
            // IllegalArgumentException is thrown inside the coroutine.
            when {
                location != null -> {
                    tariffLoader.load(TariffDataLoader(viewLifecycleOwner, requireContext(), location.tariff))
                    headerContent = LocationTariffHeader(requireContext(), location)
                    // Copies whatever tariffData holds right after load; later changes to the
                    // loader's LiveData are not copied here.
                    tariffScreenViewModel.tariffData = tariffLoader.tariffData.value
                }
                tariffInfoBox == null -> {
                    if (searchParams == null) {
                        throw IllegalArgumentException("Insufficient screen parameters provided")
                    } else {
                        headerContent = HeaderStubHider()
                        tariffLoader.load(
                                TariffSearchTariffLoader(
                                        viewLifecycleOwner,
                                        requireActivity(),
                                        searchParams,
                                        modal || arguments.getBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_FORCE_CLEAR_STACK"),
                                        ViaRequestNavigator.of(this@TariffListScreen)
                                )
                        )
                        tariffScreenViewModel.apply {
                            // Pull-to-refresh and the refresh button are switched on from config
                            // only in the search case; other sources keep the view model's
                            // defaults.
                            refreshEnabled.value = MainConfig.instance.isPullToRefreshEnabled()
                            refreshMenuVisible.value = MainConfig.instance.isButtonRefreshEnabled()
                        }
                    }
                }
                else -> {
                    val groupDefinition: TariffInfoBoxGroupDefinition? = arguments.getJsonXParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX_GRP_DEF", TariffInfoBoxGroupDefinition.serializer())
                    // The group definition is passed only when the TARIFFSCREEN_SWIPABLE_BOXES
                    // flag is true, otherwise null.
                    headerContent = SwitchingConsumer(
                            tariffInfoBox,
                            groupDefinition.takeIf { FeatureFlags.sharedInstance.getBoolean("TARIFFSCREEN_SWIPABLE_BOXES", false) }
                    )
                    tariffLoader.load(TariffInfoBoxLoader(viewLifecycleOwner, requireContext(), tariffInfoBox))
                    tariffScreenViewModel.tariffData = tariffLoader.tariffData.value
                }
            }
            // Loading starts after the loader is chosen. Observers attached just after still get
            // the latest value, because LiveData delivers it once the observer is active.
            tariffLoader.startLoadingData()
            tariffLoader.tariffDisplayItems.observe(viewLifecycleOwner) { sections -> tariffScreenViewModel.onTariffsLoaded(sections) }
            // A load's error text becomes the list's empty message.
            tariffLoader.errorText.observe(viewLifecycleOwner) { error -> ForwardingFunction(2, this@TariffListScreen).invoke(error) }
            
            // The header is inflated last, into the stub, using the consumer chosen by the cases
            // above.
            headerContent.inflate(view.findViewById<ViewStub>(R.id.header_container))
        }

        tariffRecyclerView = view.findViewById(R.id.list_tariff_view)
        progressBar = view.findViewById(R.id.progress_load_tariffs)
        filterContainer = view.findViewById(R.id.container_tariff_filters)
        upperMessageList = view.findViewById(R.id.rt_upper_message_list)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
        variantSelectionLayout = view.findViewById(R.id.tariff_variant_selection)
        variantSpinner = view.findViewById(R.id.spinner_selected_tariff_variant)

        headerView = view.findViewById(R.id.header_tariff_filters)
        // The first listener is handed the recycler view; the second only tracks expand and
        // collapse events.
        headerView?.listeners?.add(ExpandableHeaderView.RecyclerScrollCallback(tariffRecyclerView))
        headerView?.listeners?.add(ExpandableHeaderListener())

        // Every new tariffList value rebuilds both adapters from scratch through initAdapter.
        tariffScreenViewModel.tariffList.observe(viewLifecycleOwner) { initAdapter() }

        bindVisibleOrGone(progressBar, viewLifecycleOwner, tariffScreenViewModel.progressVisible)
        bindVisibleOrGone(tariffRecyclerView, viewLifecycleOwner, tariffScreenViewModel.listVisible)
        bindVisibleOrGone(variantSelectionLayout, viewLifecycleOwner, tariffScreenViewModel.variantSelectionVisible)

        swipeRefreshLayout?.let { it.bindEnabled(viewLifecycleOwner, tariffScreenViewModel.refreshEnabled) }
        tariffScreenViewModel.refreshing.observe(viewLifecycleOwner) { isRefreshing -> swipeRefreshLayout?.isRefreshing = isRefreshing }

        // A pull reloads through the same loader; the spinner then follows the view model's
        // refreshing value.
        swipeRefreshLayout?.setOnRefreshListener {
            tariffLoader.startLoadingData()
        }

        // The listener gets the view model, not the fragment, and reaches the loader through it.
        variantSpinner?.onItemSelectedListener = SpinnerSelectionListener(tariffScreenViewModel)
        tariffScreenViewModel.refreshMenuVisible.observe(viewLifecycleOwner) { visible ->
            refreshMenuAction?.setVisible(visible)
        }
        // A programmatic selection can fire onItemSelected; the context comparison there prevents
        // a reload when nothing changed.
        tariffScreenViewModel.selectedVariantPosition.observe(viewLifecycleOwner) { selectedItem ->
            variantSpinner?.setSelection(selectedItem)
        }
        // A new ArrayAdapter is set on every change, and a null list shows as empty.
        tariffScreenViewModel.variants.observe(viewLifecycleOwner) { variants ->
            variantSpinner?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, variants.orEmpty())
        }

        bindVisibleOrGone(variantSpinner, viewLifecycleOwner, tariffScreenViewModel.variantSpinnerVisible)

        bindVisibleOrGone(view.findViewById(R.id.text_variant_selection_error), viewLifecycleOwner, tariffScreenViewModel.variantErrorVisible)

        return view
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "tariff-overview")
    }

    /**
     * Fills the upper message list with the entries, using the TariffDetailsHeader container from
     * MessageMappings. It hides that list when it has no items, then builds a new
     * TariffListAdapter and sets it on the recycler view.
     */
    fun initAdapter() {
        val entries = tariffScreenViewModel.tariffList.value
        val fe = MessageMappings.getInstance(requireContext())

        upperMessageList?.apply {
            setAdapter(SectionViewAdapter(
                    requireContext(),
                    fe.getContainer("TariffDetailsHeader"),
                    entries
            ))
            setOnItemClickListener(ImagePreviewClickListener(requireContext()))
            // Setting isVisible to false makes the view GONE, so an empty message list takes no
            // space.
            isVisible = adapter.itemCount > 0
        }

        // Filter selections reach the adapter only while filterState is active; otherwise the
        // adapter gets null.
        val dynamicFilterItems = filterState?.takeIf { it.active }?.selection

        val tariffEntryHandler = TariffEntryHandler(requireActivity(), ViaRequestNavigator.of(this))
        // The list mode comes from the TARIFFSCREEN_TARIFF_LIST_MODE config key and defaults to
        // GROUPED.
        val tariffListMode = MainConfig.instance.getTariffListMode("TARIFFSCREEN_TARIFF_LIST_MODE", MainConfig.TariffListMode.GROUPED)
        tariffAdapter = TariffListAdapter(
                requireContext(),
                entries,
                true,
                dynamicFilterItems,
                tariffEntryHandler,
                tariffListMode
        )
        tariffRecyclerView?.adapter = tariffAdapter
    }

    /**
     * Both callbacks send the same event name and differ only in the state parameter.
     */
    class ExpandableHeaderListener : ExpandableHeaderView.ExpandListener {
        override fun onExpanded() {
            Webbug.trackEvent("tarifffilter-expand-pressed", Webbug.Param("state", "expanded"))
        }

        override fun onCollapsed() {
            Webbug.trackEvent("tarifffilter-expand-pressed", Webbug.Param("state", "collapsed"))
        }
    }

    class SpinnerSelectionListener constructor(
            private val viewModel: TariffScreenViewModel)
        : AdapterView.OnItemSelectedListener {

        /**
         * Finds the first variant without a tariff context and ignores a pick of that position.
         * Otherwise it reloads only when the picked context differs from the search params.
         * Example: with variants [A(no context), B(context c1)] and the current context null,
         * position 0 does nothing; position 1 sets c1 and reloads; picking position 1 again does
         * nothing.
         */
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val variants = viewModel.variants.value
            val noVariantPos = variants?.indexOfFirst { it.getTariffContext() == null }

            // noVariantPos is null when variants is null; the following get then yields null, so
            // variantId is null.
            if (noVariantPos == null || noVariantPos == -1 || position != noVariantPos) {
                val selectedItem = viewModel.variants.value?.get(position)
                val variantId = selectedItem?.getTariffContext()
                val loader = viewModel.tariffLoader

                // For a loader that is not a TariffSearchTariffLoader, the safe cast gives null
                // and the assignment is skipped. A reload still happens whenever variantId is
                // non-null.
                if ((loader.dataLoader as? TariffSearchTariffLoader)?.searchParams?.tariffContext != variantId) {
                    (loader.dataLoader as? TariffSearchTariffLoader)?.searchParams?.tariffContext =
                            viewModel.variants.value?.get(position)?.getTariffContext()
                    loader.startLoadingData()
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
