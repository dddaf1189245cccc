/*
 * Shows a navigable list of product categories backed by ProductListViewModel. onAttach injects
 * dependencies, onCreate obtains the view model and applies any category passed in the arguments,
 * onCreateView inflates and wires the list, and onViewCreated subscribes observers and shows the
 * last manifest sync. Category navigation uses viewModel.categoryPath as a stack: selectCategory
 * pushes onto it and the back callback pops from it, and the screen is left only once no category
 * is selected. Pull-to-refresh posts a loading state and starts a manifest sync.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiMessageBox
import eos.uptrade.ui_components.EosUiText
import java.util.Calendar
import java.util.Locale

open class ProductListFragment2 : NavigationBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * The view fields and the adapter are assigned in onCreateView, and viewModel3 in onCreate;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProductListAdapter
    lateinit var footerText: EosUiText
    lateinit var productNotAvailableMessage: EosUiMessageBox
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var viewModel3: ProductListViewModel
    /**
     * Injected in onAttach; it must be set before onCreate uses it.
     */
    lateinit var viewModelFactory3: ProductListViewModelFactory.Creator

    /**
     * Enabled from creation; each press pops one category level. Only when no category remains
     * does the callback disable itself and forward the press to the activity, because while
     * enabled the dispatcher would call it again.
     */
    val backPressedCallback: BackPressedCallback =
        object: BackPressedCallback(true) {

            override fun handleOnBackPressed() {
                val obj = this@ProductListFragment2
                // Tells the adapter that the coming category change is backward navigation;
                // selectCategory sets it back to false.
                obj.adapter.backNavigation = true
                val viewModel = obj.viewModel3
                if (viewModel.currentCategory == null) {
                    obj.backPressedCallback.setEnabled(false)
                    obj.requireActivity().onBackPressedDispatcher.onBackPressed()
                    return
                }
                val  lVar = viewModel.categoryPath
                // Example: with path [A, B] and B current, B is removed and A is selected; with
                // path [A], A is removed and null is selected, so the next press leaves the
                // screen.
                if (!lVar.isEmpty()) {
                    lVar.removeAt(ArrayUtilsKt.lastIndex(lVar))
                    viewModel.setCategory(
                        if (!lVar.isEmpty()) CollectionHelpers.last( lVar) else null
                    )
                    return
                }
                // A current category with an empty path, such as one set from the arguments in
                // onCreate, is cleared and the screen is left at once.
                viewModel.setCategory(null)
                obj.backPressedCallback.setEnabled(false)
                obj.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

    override fun canNavigateUp(): Boolean {
        return false
    }

    override
    fun onAttach(context: Context) {
        // Dependencies are injected before super.onAttach, so viewModelFactory3 is ready when
        // onCreate runs.
        val component = ServiceLocator.getService(context)
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The factory is built from this fragment and the saved bundle.
        val kcb = viewModelFactory3.create(this, bundle)
        val viewModelStore = getViewModelStore()
        val defaultViewModelCreationExtras = getDefaultViewModelCreationExtras()
        val viewModelProvider = ViewModelProvider (viewModelStore, kcb, defaultViewModelCreationExtras)
        val modelClass = ViewModelCenter.kotlinClassOf(ProductListViewModel::class.java, "<this>", ProductListViewModel::class.java,  "modelClass", "modelClass")
        val qualifiedName = QualifiedNameUtils.qualifiedNameOf(modelClass)
        // Local and anonymous classes have no qualified name and are rejected.
        if (qualifiedName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        } else {
            // The key follows ViewModelProvider's default key format, so the same instance is
            // fetched from this fragment's ViewModelStore each time.
            viewModel3 = viewModelProvider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as ProductListViewModel
            val arguments = getArguments()
            // A category passed in the arguments as JSON is selected directly, without being
            // pushed onto categoryPath, and reloading is switched off.
            if (arguments != null && arguments.containsKey("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY")) {
                val string =
                    arguments.getString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", "")
                val v: ProductCategory? = JsonUtils.fromJson(ProductCategory::class.java, string) as ProductCategory?
                viewModel3.setCategory(v)
                viewModel3.mutableReload.value = false
            }
            // The callback is registered with this fragment as its lifecycle owner.
            requireActivity().getOnBackPressedDispatcher().addCallback(this,  backPressedCallback)
            return
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Inflated without attaching; the returned view is added to the container by the fragment
        // machinery.
        val setImageTintListCompat = layoutInflater.inflate(R.layout.eos_ms_fragment_productlist, viewGroup, false)
        swipeRefreshLayout = setImageTintListCompat.findViewById<SwipeRefreshLayout>(R.id.tickeos_swipe_to_refresh_product_list_layout)
       productNotAvailableMessage = setImageTintListCompat.findViewById<EosUiMessageBox>(R.id.product_not_available_on_device)
        footerText=setImageTintListCompat.findViewById<EosUiText>(R.id.tickeos_list_view_footer)
        recyclerView=setImageTintListCompat.findViewById<RecyclerView>(R.id.listView)
        recyclerView.setLayoutManager(LinearLayoutManager(1))
        recyclerView.i(ListDividerDecoration(R.drawable.eos_ms_tickeos_listview_divider, getContext()))
        val swipeRefreshLayout2: SwipeRefreshLayout = swipeRefreshLayout
        swipeRefreshLayout2.setOnRefreshListener(this)
        val swipeRefreshLayout3: SwipeRefreshLayout = swipeRefreshLayout
        // The refresh spinner uses the theme's primary color.
        swipeRefreshLayout3.setColorSchemeColors(
            *intArrayOf(
                EosViewUtils.getThemeColor2(
                R.attr.eosUiColorPrimary,
                getContext()
            )
            )
        )
        val productListAdapter = ProductListAdapter(this, this)
        adapter = productListAdapter
        recyclerView.setAdapter(productListAdapter)
        recyclerView.setItemAnimator(androidx.recyclerview.widget.n())
        // The voucher button stays hidden unless vouchers are enabled and the backend is not
        // standalone.
        if (AppConfig.getCurrentBackend().isVoucherEnabled() && !AppConfig.getCurrentBackend().isStandalone()) {
            val uiButton = setImageTintListCompat.findViewById<EosUiButton>(R.id.tickeos_product_voucher_button)
            uiButton.setVisibility(View.VISIBLE)
            uiButton.setOnClickListener(VoucherButtonClickListener(this))
        }
        return setImageTintListCompat
    }

    /**
     * Posts loading as true so observers can show it, then triggers a manifest sync through
     * LibraryInternal with both flags set.
     */
    override fun onRefresh() {
        viewModel3.mutableLoading.postValue((true))
        LibraryInternal.syncManifest(requireContext(), true, true)
    }

    override fun onResume() {
        super.onResume()
        Analytics.get().trackScreen(getActivity(), getString(R.string.eos_ms_tickeos_tracking_view_product_list))
    }

    override fun  onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The menu provider is bound to the view lifecycle and shown only while STARTED.
        requireActivity().addMenuProvider(ProductCartMenuHandler(), getViewLifecycleOwner(), Lifecycle.State.STARTED)
        // Each observer uses the view lifecycle owner, so it stops at onDestroyView and is not
        // added twice when the view is recreated.
        viewModel3.error.observe(getViewLifecycleOwner(), ProductListErrorObserver(this))
        viewModel3.categoryFlow.observe(getViewLifecycleOwner(), CategoryObserver(this))
        viewModel3.headline.observe(getViewLifecycleOwner(), HeadlineObserver(this))
        viewModel3.loading.observe(getViewLifecycleOwner(), LoadingObserver(this))
        viewModel3.loadingStateFlow.observe(getViewLifecycleOwner(), LoadingStateObserver(this))
        viewModel3.reload.observe(getViewLifecycleOwner(), ReloadObserver(this))
        val workManager = WorkManagerProvider.getInstance(requireActivity())
        val workerName = ManifestSyncWorker::class.java.getName()
        // Waits on the future for the infos of the unique work named after ManifestSyncWorker.
        val iterator = (workManager.getWorkInfosForUniqueWork(workerName).future.get() as List<*>).iterator()

        var running = false
        // The footer is updated once: with refreshing true as soon as a running work is found, or
        // with false after all are checked; an empty list counts as not running.
        while (true) {
            if (!iterator.hasNext()) {
                val anyRunning:Boolean=running
                updateLastSyncLabel(anyRunning)
                return
            }
            if ((iterator.next() as WorkInfo).state === WorkInfo.State.RUNNING) {
                running = true
                val anyRunning:Boolean=running
                updateLastSyncLabel(anyRunning)
                return
            }
        }
    }


    override fun setupToolbar() {
        getToolbarHost().reset()
        getToolbarHost().update()
    }

    /**
     * When z is false, v is pushed onto the path, the path is saved under CATEGORY_PATH and v is
     * selected; when z is true only the adapter's back flag is reset.
     */
    fun selectCategory(v: ProductCategory, z: Boolean) {
        adapter.backNavigation = false
        if (!z) {
            val viewModel = viewModel3
            val path = viewModel.categoryPath
            path.add(v)
            viewModel.savedState.put(path, "CATEGORY_PATH")
            viewModel.setCategory(v)
        }
    }

    /**
     * Writes the last manifest sync time into the footer and sets the refresh spinner to
     * isRefreshing.
     */
    fun updateLastSyncLabel(isRefreshing: Boolean) {
        val text: String
        val textView: TextView = footerText
        val instance = Calendar.getInstance()
        if (activity != null) {
            val applicationContext = requireActivity().getApplicationContext()
            val lastSync = Preferences.getLong(
                applicationContext,
                PrefKey.LAST_MANIFEST_SYNC, -1L
            )
            // The stored time is shifted by wall-clock time minus elapsedRealtime; e.g. wall
            // 1,000,000 ms, elapsed 50,000 and lastSync 40,000 give 990,000, ten seconds ago.
            val valueOf =
                java.lang.Long.valueOf(System.currentTimeMillis() + lastSync - SystemClock.elapsedRealtime())
            // A missing sync time or a negative result shows the "never" text instead of a date.
            if (lastSync >= 0L && valueOf.toLong() >= 0) {
                instance.setTimeInMillis(valueOf.toLong())
                // The pattern prints the same calendar as day.month.year and 24-hour time, with a
                // leading space, in the default locale.
                text = getString(
                    R.string.eos_ms_tickeos_ticket_list_updated_at,
                    String.format(
                        Locale.getDefault(),
                        " %td.%tm.%tY %tR",
                        instance,
                        instance,
                        instance,
                        instance
                    )
                )
            } else {
                text = getResources().getString(R.string.eos_ms_tickeos_ticket_list_updated_never)
            }
        } else {
            // Without an activity no context is available for preferences, so the "never" text is
            // shown.
            text = getResources().getString(R.string.eos_ms_tickeos_ticket_list_updated_never)
        }
        textView.setText(text)
        swipeRefreshLayout.setRefreshing(isRefreshing)
    }

    override val screenName: String
        get() = if (AppConfig.getCurrentBackend().isStandalone()) "" else "inline_dashboard"

    companion object {
        const val INITIAL_VALUE = 0
    }

}
