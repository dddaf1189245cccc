/*
 * Shows a history list in a RecyclerView whose view model is built from the fragment arguments by
 * a custom factory. onCreateView inflates the layout, adds a non-scrolling take-me-there bar when
 * the view model asks for one, then feeds view model streams into the adapter: undo events become
 * snackbars, list updates pass through ScrollPreservingUpdater, and product filter changes rebind
 * all rows. A global layout listener re-lays out the list when the parent fragment's view height
 * changes. onDestroyView clears some adapter and bar references and removes that listener;
 * Factory.newInstance writes the arguments the view model factory later reads.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import de.talnolor.model.ProductFilter
import de.talnolor.utils.material.createSnackbar
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.app.MainConfig
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.requireSerializableArgument

class HistoryListFragment : EventHost(), TakeMeThereView.TakeMeThereListener {
    /**
     * Read lazily from the arguments on first access, so it needs arguments set, as newInstance
     * does; only its repository is used, inside the view model factory.
     */
    private val dataSource: HistoryDataSource by requireSerializableArgument(ARG_HISTORY_DATA_SOURCE, HistoryDataSource::class.java)
    /**
     * Built on first access by the factory below, which accepts only HistoryViewModelBase and
     * fails in require for any other class.
     */
    private val viewModel: HistoryViewModelBase<*> by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                require(modelClass == HistoryViewModelBase::class.java)
                val repository = dataSource.repository
                val builder = HistoryViewModelBase.HistoryViewModelBuilder(repository, null)
                // getInt yields 0 for a missing key; with newInstance the add text is always 0 and
                // the take-me-there flag false.
                builder.emptyTextRes = requireArguments().getInt(ARG_EMPTY_TEXT)
                builder.filterHintRes = requireArguments().getInt(ARG_ADD_TEXT)
                builder.takeMeThereVisible = requireArguments().getBoolean(ARG_SHOW_TAKE_ME_THERE_BAR)
                return HistoryViewModelBase(builder) as T
            }
        }
    }
    /**
     * Assigned in onCreateView and read again in onDestroyView to remove the same listener
     * instance.
     */
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Set only when the non-scrolling bar is inflated; otherwise null, so every call on it goes
     * through ?.
     */
    private var takeMeThereView: TakeMeThereView? = null

    /**
     * Replaced with a new adapter on each onCreateView; the observers below reach it through ?.
     * and touch only the current one.
     */
    var adapter: HistoryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_history_list, container, false)
        // The bar and its divider stubs are inflated only when the bar is enabled and not
        // scrolling; in every other case takeMeThereView stays null.
        if (viewModel.takeMeThereEnabled && !viewModel.takeMeThereScrolling) {
            view.findViewById<ViewStub>(R.id.viewstub_history_list_tmt_nonscrolling).inflate()
            view.findViewById<ViewStub>(R.id.viewstub_history_list_tmtdiv_nonscrolling).inflate()
            takeMeThereView = view.findViewById(R.id.list_take_me_there)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.history_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = HistoryAdapter().also { recyclerView.adapter = it }
        // A deleted item is reported with an undo snackbar; the callback makes the deletion final
        // once the snackbar goes.
        viewModel.undoState.observeEvent(viewLifecycleOwner) { wrapper ->
            val snackbar = requireActivity().findViewById<View>(android.R.id.content)
                .createSnackbar(wrapper.actionText, Snackbar.LENGTH_LONG)
            snackbar.setAction(snackbar.context.getText(wrapper.undoText), wrapper.action)
            snackbar.addCallback(wrapper.callback)
            snackbar.show()
        }
        viewModel.viewModels.observe(viewLifecycleOwner, ScrollPreservingUpdater(this))
        // Each change of the secondary source rebinds every row.
        viewModel.snackbarEvent.observe(viewLifecycleOwner) { adapter?.notifyDataSetChanged() }
        // Without dynamic config (no configuration fetcher built) an empty filter list is
        // observed, so the rows always get the server's product filters or none.
        val productFilters = (
            if (ConfigurationFetcher.instance != null) AppContainer.getInstance().productFilters.loader
            else MutableStateFlow<List<ProductFilter>?>(emptyList())
        ).asLiveData()
        // A null emission is turned into an empty list before it reaches the adapter.
        productFilters.observe(viewLifecycleOwner) { filters ->
            adapter?.let {
                it.products = filters.orEmpty()
                it.notifyDataSetChanged()
            }
        }
        // One instance is shared by the adapter and the bar, so both work on the same data.
        val discoveryList = QuickAccessEditListener(requireContext())
        adapter?.clickListener = HistoryClickListener(this@HistoryListFragment)
        adapter?.emptyListButtonListener = EmptyListButtonListener(this@HistoryListFragment)
        adapter?.takeMeThereListener = this
        adapter?.takeMeThereData = discoveryList
        takeMeThereView?.setListener(this, discoveryList, "tripplanner")
        // Last known height of the parent fragment's view
        var parentViewHeight = 0
        // Layout runs often, so the list is asked to re-lay out only when the parent's height
        // changes: for example, heights 0 then 1200 trigger one requestLayout and store 1200, and
        // a later pass at 1200 does nothing.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val parentTViewHeight = parentFragment?.view?.height ?: 0
            if (parentViewHeight != parentTViewHeight) {
                recyclerView.requestLayout()
                parentViewHeight = parentTViewHeight
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        return view
    }

    /**
     * A take-me-there candidate chosen in the bar is taken as the location of the request screen
     * that holds this tab; a candidate without a location is ignored.
     */
    override fun onTakeMeThereSelected(candidate: SmartLocationCandidate) {
        val location = candidate.location ?: return
        (parentFragment as? StationTableRequestFragment)?.presenter?.selectLocation(location, 10000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references from the adapter to this fragment and its listener data once the view
        // is gone.
        adapter?.clickListener = null
        adapter?.takeMeThereData = null
        takeMeThereView?.setListener(null, null, "tripplanner")
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStart() {
        super.onStart()
        // Rebinds every row each time the fragment becomes visible, so shown rows pick up changes
        // made while it was stopped.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes them, and the view model factory,
         * which reads them.
         */
        const val ARG_HISTORY_DATA_SOURCE = "de.talnolor.arguments.HISTORY_DATA_SOURCE"

        const val ARG_SHOW_TAKE_ME_THERE_BAR = "de.talnolor.arguments.SHOW_TMT_BAR"
        const val ARG_EMPTY_TEXT = "de.talnolor.arguments.EMPTY_TEXT"
        const val ARG_ADD_TEXT = "de.talnolor.arguments.ADD_TEXT"
    }

    object Factory {
        fun newInstance(
            dataSource: HistoryDataSource,
            @StringRes emptyText: Int
        ): HistoryListFragment {
            val fragment = HistoryListFragment()
            val args = Bundle()
            with(args) {
                putSerializable(ARG_HISTORY_DATA_SOURCE, dataSource)
                // newInstance always hides the take-me-there bar and sets no add text.
                putBoolean(ARG_SHOW_TAKE_ME_THERE_BAR, false)
                putInt(ARG_EMPTY_TEXT, emptyText)
                putInt(ARG_ADD_TEXT, 0)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
