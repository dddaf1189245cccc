/*
 * Shows the network maps in a pull-to-refresh list and keeps that list in step with the shared
 * network map state. The view is built once and cached in rootView. Each call to onCreateView
 * still launches fresh collectors on the new view lifecycle. The refreshing flow stops the
 * spinner, the lines flow rebuilds the adapter's flat item list, and WorkManager download infos
 * become a per-map progress map passed to ItemCountsObserver. Refreshes start from the menu action
 * or the swipe gesture through NetworkMapWorker.run, and its errors come back through ErrorEmitter
 * as snackbars.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkManager
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.maps.NetworkMapWorker
import de.talnolor.tracking.Webbug
import de.talnolor.utils.material.createSnackbar
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import java.util.LinkedList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import de.talnolor.common.R as CommonR

class LineNetworkOverviewScreen : EventHost() {
    /**
     * Kept after the view is destroyed, so a recreated view reuses the same inflated hierarchy,
     * list and adapter; onCreateView only inflates when this is null.
     */
    var rootView: View? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var adapter: NetworkListAdapter? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenTitle = context.getString(R.string.haf_nav_title_network_map)
        // The menu action is only added when the app config enables the button, and it starts the
        // same worker as the swipe gesture.
        if (TalnolorAppConfig.instance.isButtonRefreshEnabled()) {
            addMenuAction(RefreshMenuAction(0) { NetworkMapWorker.run(requireContext()) })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.haf_screen_network_overview, container, false)
            val swipeRefresh = rootView?.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener { NetworkMapWorker.run(requireContext()) }
                SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefresh)
                // The refresh listener is set even when pull-to-refresh is disabled; disabling the
                // layout only blocks the gesture.
                swipeRefresh.isEnabled = TalnolorAppConfig.instance.isPullToRefreshEnabled()
            }
            this.swipeRefresh = swipeRefresh
            val networkList = rootView?.findViewById<RecyclerView?>(R.id.list_networkplans)
            if (networkList != null) {
                networkList.layoutManager = LinearLayoutManager(inflater.getContext())
                networkList.addItemDecoration(
                    NetworkLayoutManager(
                        networkList,
                        inflater.getContext()
                    )
                )
            }
            val arguments = requireArguments()
            arguments.getString("EXTRA_GROUP_PREFIX")
            val showGroupKey: Boolean =
                arguments.getBoolean("EXTRA_SHOW_GROUPKEY")
            // showGroupKey is fixed when the adapter is created, and it decides whether the lines
            // collector adds group header rows.
            val adapter = NetworkListAdapter(requireContext(), showGroupKey)
            adapter.contextMenuListener = ContextMenuHandler(this)
            adapter.clickListener = Marker2()
            adapter.longClickListener = ViewModelWrapper(this)
            this.adapter = adapter
            networkList?.setAdapter(adapter)
        }
        // These collectors sit outside the rootView check, so each new view lifecycle gets its
        // own. The swipeRefresh used inside them is the field, because the local of the same name
        // is out of scope here.
        val refreshingFlow = NetworkMapState.refreshing
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshingFlow.collectLatest { refreshing ->
                    if (!refreshing) {
                        // Only false is acted on, because the swipe gesture turns the spinner on
                        // itself; a true value leaves it as it is.
                        swipeRefresh?.isRefreshing = false
                    }
                }
            }
        }
        val lines = NetworkMapState.lines
        val viewOwner = viewLifecycleOwner
        viewOwner.lifecycleScope.launch {
            viewOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                lines.collectLatest { groups ->
                    val currentAdapter = adapter
                    if (currentAdapter != null) {
                        // The adapter's lists are replaced rather than cleared, then rebuilt flat
                        // from the groups. With group keys shown, groups A with two maps, B with
                        // none and C with one give items [A, a1, a2, C, c1] and headerPositions
                        // [0, 3]. Without group keys they give [a1, a2, c1] and no headers.
                        currentAdapter.items = LinkedList()
                        currentAdapter.headerPositions = LinkedList()
                        for (group in groups) {
                            // a group gets its own header row only when group keys are shown
                            if (currentAdapter.showGroupKey && group.maps.isNotEmpty()) {
                                currentAdapter.items.add(group)
                                // Records the index of the header just added, which is the last
                                // index of items at that moment.
                                currentAdapter.headerPositions.add(currentAdapter.items.size - 1)
                            }
                            currentAdapter.items.addAll(group.maps)
                        }
                    }
                    // The whole list was rebuilt, so only a full refresh fits.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        val context = requireContext()
        NetworkMapWork.ensureInitialized(context)
        // Starts as an empty map, so the observer has a value before WorkManager reports any work.
        val workStates = MediatorLiveData<Any?>(emptyMap<String, Int>())
        val workLiveData = WorkManager.getInstance(context)
            .getWorkInfosByTagLiveData(NetworkClickCallback.DOWNLOAD_TAG)
        workStates.addSource(workLiveData) { workInfos ->
            // The unfinished downloads by map hash, with the percent each last reported (-1
            // before its first report).
            val prefix = NetworkClickCallback.DOWNLOAD_TAG + ": "
            // Works with no tag carrying the prefix are dropped. If two unfinished works share a
            // hash, the later one in the list wins in toMap.
            workStates.value = workInfos.filter { !it.state.isFinished }.mapNotNull { info ->
                info.tags.firstOrNull { it.startsWith(prefix) }?.let { tag ->
                    tag.removePrefix(prefix) to info.progress.getInt(NetworkMapProgressListener.PROGRESS, -1)
                }
            }.toMap(HashMap())
        }
        // Observed on the view lifecycle, so the observer is removed when the view goes away.
        workStates.observe(
            getViewLifecycleOwner(),
            FunctionObserver(ItemCountsObserver(this))
        )
        // This collects on the view's lifecycle scope, so it stops when the view is destroyed and
        // a new collector is added on each view creation.
        viewLifecycleOwner.lifecycleScope.launch { NetworkMapWorker.errorFlow.collect(ErrorEmitter(this@LineNetworkOverviewScreen)) }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only when the screen is first shown.
        Webbug.trackScreen(requireActivity(), "networkmaps-main")
    }

    /**
     * Keeps the divider for every row except rows of view type 1, and keeps it everywhere while
     * the list has no adapter.
     */
    class NetworkLayoutManager(private val view: RecyclerView, context: Context) :
        SpacingDecoration(R.drawable.haf_divider, context) {
        override fun showDivider(position: Int): Boolean {
            val m = view.adapter
            return !(m != null && m.getItemViewType(position) == 1)
        }
    }

    /**
     * Forwards each value to the wrapped ItemCountsObserver. Equality and hash follow the wrapped
     * object, so LiveData treats two wrappers of equal functions as the same observer.
     */
    class FunctionObserver(private val function: ItemCountsObserver) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is FunctionObserver) {
                return function == other.function
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    class Marker2() {
    }

    /**
     * Redraws the list for each error whenever the adapter exists. The snackbar screen comes from
     * the adapter's long-click listener, not from fragment, so nothing is shown while that
     * listener is null. Cancellations, and errors that arrive after the view is gone, show no
     * message.
     */
    class ErrorEmitter(private val fragment: LineNetworkOverviewScreen) :
        FlowCollector<RequestError> {
        override suspend fun emit(value: RequestError) {
            val adapter = fragment.adapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
                val listener = adapter.longClickListener
                if (listener != null) {
                    val screen = listener.fragment
                    if (value.errorCode != RequestError.ErrorCode.CANCELLED) {
                        val view = screen.view
                        if (view != null) {
                            val context = screen.requireContext()
                            // the download, local storage and server error codes
                            val message = when (value.errorCode) {
                                RequestError.ErrorCode.UNKNOWN -> context.getString(CommonR.string.haf_network_download_failed_message)
                                RequestError.ErrorCode.INTERNAL_STORAGE_ERROR -> context.getString(CommonR.string.haf_network_localstorage_failed_message)
                                RequestError.ErrorCode.SERVER_CONNECTION_ERROR -> context.getString(CommonR.string.haf_network_server_error_message)
                                else -> ""
                            }
                            view.createSnackbar(message, 0).show()
                        }
                    }
                }
            }
        }
    }
}
