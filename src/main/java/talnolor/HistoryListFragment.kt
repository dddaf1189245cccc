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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.requireSerializableArgument

class HistoryListFragment : BaseFragment2() {
    private val dataSource: HistoryDataSource by requireSerializableArgument(ARG_HISTORY_DATA_SOURCE, HistoryDataSource::class.java)
    /**
     * Scoped to the activity so the history items are shared with other fragments of the same
     * screen.
     */
    private val dataViewModel: HistoryDataViewModel by viewModels(ownerProducer = { requireActivity() })
    private val viewModel: HistoryViewModelBase<*> by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // This factory only builds HistoryViewModelBase; any other requested class fails
                // here rather than being cast wrongly.
                require(modelClass == HistoryViewModelBase::class.java)
                val repository = dataSource.repository
                val builder = HistoryViewModelBase.HistoryViewModelBuilder(repository, null)
                // Missing arguments read as 0 for ints and false for booleans, so the factory
                // below always supplies all three.
                builder.emptyTextRes = requireArguments().getInt(ARG_EMPTY_TEXT)
                builder.filterHintRes = requireArguments().getInt(ARG_ADD_TEXT)
                builder.takeMeThereVisible = requireArguments().getBoolean(ARG_SHOW_TAKE_ME_THERE_BAR)
                return HistoryViewModelBase(builder) as T
            }
        }
    }
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private val historyListener = ProductMaskListener(this)
    private var takeMeThereView: TakeMeThereView? = null

    private var adapter: HistoryAdapter? = null

    @Suppress("DEPRECATION")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set after super.onAttach so this fragment is treated as nested inside a parent fragment.
        nestedFragment = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observed with the view lifecycle, so updates stop when the view is destroyed and resume
        // for a new view.
        dataViewModel.historyItems.observe(viewLifecycleOwner) { means ->
            viewModel.emitItems(means)
        }
        val view = inflater.inflate(R.layout.haf_history_list, container, false)
        // The non-scrolling bar lives outside the list, so both stubs are inflated only when the
        // bar is enabled and not part of the scrolling content.
        if (viewModel.takeMeThereEnabled && !viewModel.takeMeThereScrolling) {
            view.findViewById<ViewStub>(R.id.viewstub_history_list_tmt_nonscrolling).inflate()
            view.findViewById<ViewStub>(R.id.viewstub_history_list_tmtdiv_nonscrolling).inflate()
            takeMeThereView = view.findViewById(R.id.list_take_me_there)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.history_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = HistoryAdapter().also { recyclerView.adapter = it }
        viewModel.eventItemDeleted.observeEvent(viewLifecycleOwner) { undo ->
            Snackbar.make(requireView(), R.string.haf_delete_done, Snackbar.LENGTH_LONG)
                .setAction(R.string.haf_undo) { undo.invoke() }
                .show()
        }
        viewModel.viewModels.observe(viewLifecycleOwner, ScrollPreservingUpdater(this))
        viewModel.snackbarEvent.observe(viewLifecycleOwner, RefreshMenuCallback(this))
        // Without the feature enabled an empty tile list is observed, so consumers always receive
        // a value.
        val configFlow = (if (MainConfig.instance.isTakeMeThereEnabled()) {
            val container = AppContainer.getInstance()
            ConfigFlowAdapter(container.dependencyContainer.takemethere)
        } else {
            EmptyListFlow(emptyList())
        }).asLiveData()
        configFlow.observe(viewLifecycleOwner, ForwardingFunction<List<TakeMeThereTile>>(this))
        val discoveryList = TakeMeThereCandidateListener2(
            context = requireContext(),
        )
        adapter?.clickListener = HistoryClickListener(this@HistoryListFragment)
        adapter?.emptyListButtonListener = EmptyListButtonListener(this@HistoryListFragment)
        adapter?.takeMeThereListener = historyListener
        adapter?.takeMeThereData = discoveryList
        takeMeThereView?.setListener(historyListener, discoveryList, "tripplanner")
        // Last known height of the parent fragment's view
        var parentViewHeight = 0
        // Relayouts the list only when the parent's height actually changes; requesting layout on
        // every pass would loop, since each layout fires this listener again.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // A missing parent view counts as height 0.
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
     * Detaches listeners that reference this fragment so the adapter and bar do not keep it alive
     * after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.clickListener = null
        adapter?.takeMeThereData = null
        takeMeThereView?.setListener(null, null, "tripplanner")
        // Uses the same listener instance that was added, otherwise removal has no effect.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStart() {
        super.onStart()
        // Rebinds every row when the fragment becomes visible again, so rows reflect changes made
        // while it was stopped.
        adapter?.notifyDataSetChanged()
    }

    companion object {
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
                // Instances from this factory never show the bar and use no filter hint text,
                // since 0 is passed as the resource.
                putBoolean(ARG_SHOW_TAKE_ME_THERE_BAR, false)
                putInt(ARG_EMPTY_TEXT, emptyText)
                putInt(ARG_ADD_TEXT, 0)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
