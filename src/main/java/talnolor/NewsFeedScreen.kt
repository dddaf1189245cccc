/*
 * Shows one news channel as a list with a header, loading and empty indicators, and
 * pull-to-refresh. onCreateView inflates the layout, adds actions, and binds the indicators to the
 * view model. It then resolves a channel flow from the fragment arguments, and ChannelEmitter
 * collects that flow while the view is at least STARTED, filling the shared view fields and
 * rssChannel. If no flow can be resolved, the screen navigates back. Refreshing does nothing until
 * a first emission has set rssChannel.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssPushRegistrar
import de.talnolor.data.rss.RssRepository
import de.talnolor.ui.news.view.NewsFeedView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.hasNotificationPermission
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.material.createSnackbar
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsFeedScreen : EventHost() {
    var rootView: View? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var loadingIndicatorView: View? = null
    var emptyView: View? = null
    var newsFeedHeader: NewsFeedView? = null
    var newsRecyclerView: RecyclerView? = null
    /**
     * Set by ChannelEmitter on the first non-null emission; refreshChannel checks isInitialized
     * because a refresh can be triggered before that.
     */
    lateinit var rssChannel: RssChannelWithItems
    /**
     * Kept by the fragment across view recreation; ChannelEmitter attaches it to each new
     * RecyclerView whose adapter is still null.
     */
    var newsAdapter: RssNewsAdapter? = null

    val viewModel by viewModels<NewsFeedViewModel>()

    // Uses the channel id argument directly; for a push subscription id the channel id is looked up first
    suspend fun loadChannelFromArguments(viewModel: NewsFeedViewModel): Flow<RssChannelWithItems?>? {
        val bundle = arguments
        // Without arguments there is nothing to show, and the null result makes onCreateView
        // navigate back.
        return if (bundle == null) {
            null
        } else {
            val subscriptionId = bundle.getString(EXTRA_SUBSCRIPTION_ID)
            val channelId = bundle.getString(EXTRA_CHANNEL_ID)

            return if (channelId != null) {
                RssRepository.instance!!.rssDao.observeChannel(channelId)
            } else if (subscriptionId != null) {
                viewModel.loadChannels(requireContext())

                val pushChannelId = withContext(Dispatchers.IO) {
                    GetChannelIdForPushCoroutine(
                        subscriptionId
                    )(this)
                }
                if (pushChannelId != null) {
                    // Writing the resolved id back into the arguments means a later call, for
                    // example after the view is recreated, takes the direct channel-id branch
                    // without another lookup.
                    bundle.putString(EXTRA_CHANNEL_ID, pushChannelId)
                    RssRepository.instance!!.rssDao.observeChannel(pushChannelId)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    suspend fun refreshChannel() {
        if (::rssChannel.isInitialized) {
            // The view model keeps the context and refreshes the channels from the network; the
            // screen then shows whatever the flow emits next.
            viewModel.loadChannels(requireContext())
            viewModel.refreshChannel(force = false)
            EventHolders.messageEvent.postEvent("")
        }
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        // The registrar runs only when notification permission was granted, and only if the view
        // model holds a channel in currentToggleChannelData.
        if (result.hasNotificationPermission()) {
            val channel = viewModel.currentToggleChannelData.value
            if (channel != null) {
                lifecycleScope.launch {
                    // The registrar subscribes a channel without push id and unsubscribes one with
                    // it.
                    // The context is taken before switching dispatchers, while the fragment is
                    // still known to be attached.
                    val requiredContext = requireContext()
                    withContext(Dispatchers.Default) {
                        RssPushRegistrar.registerPush(
                            requiredContext, channel
                        )
                    }?.let {
                        context?.let { notNullContext ->
                            UiUtils.showToast(notNullContext, it)
                        }
                    }
                }
            }
        } else {
            // On denial a snackbar offers to open the app's system permission settings; nothing is
            // shown if the view is already gone.
            view?.let { v ->
                v.createSnackbar(
                    R.string.haf_permission_notification_snackbar, Snackbar.LENGTH_LONG
                ).apply {
                    setAction(context.getText(R.string.haf_permission_notification_settings)) { AppUtils.openSystemPermissionSettingsForApp(it.context) }
                }.show()

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        launchTask = ActivityLaunchTask(this)
        hasMenuActions = true
        // The refresh menu action and pull-to-refresh are switched on separately through
        // MainConfig.
        if (MainConfig.instance.isButtonRefreshEnabled()) {
            addMenuAction(RefreshMenuAction(0) {
                lifecycleScope.launch {
                    refreshChannel()
                }
            })
        }
        val rootView = inflater.inflate(R.layout.haf_screen_news_feed, container, false)

        newsFeedHeader = rootView.findViewById(R.id.news_feed_header)
        newsFeedHeader?.setPushTrackingKey("newsfeed-details-push-pressed")
        newsFeedHeader?.pushClickListener = RssChannelSelectHandler(this)
        loadingIndicatorView = rootView.findViewById(R.id.news_loading_indicator)
        emptyView = rootView.findViewById(R.id.new_empty_view)

        newsRecyclerView = rootView.findViewById<RecyclerView>(R.id.news_list_view).apply {
            addItemDecoration(SpacingDecoration(R.drawable.haf_divider, context))
        }

        swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_news_items)
            .apply {
                setOnRefreshListener(NewsRefreshListener(this@NewsFeedScreen))
                SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
                // When disabled, the refresh listener stays set but the swipe gesture cannot
                // trigger it.
                isEnabled = MainConfig.instance.isPullToRefreshEnabled()
            }
        this.rootView = rootView

        // Visibility follows the view model's isRefreshing and isEmpty values, bound to the view
        // lifecycle so the observers end with this view.
        loadingIndicatorView?.let {
            bindVisibleOrGone(it, viewLifecycleOwner, viewModel.isRefreshing)
        }
        emptyView?.let {
            bindVisibleOrGone(it, viewLifecycleOwner, viewModel.isEmpty)
        }

        // Running in the view lifecycle scope stops both resolution and collection when the view
        // is destroyed. repeatOnLifecycle restarts collection each time the view reaches STARTED
        // and cancels it below that, so ChannelEmitter only updates views while they are visible.
        viewLifecycleOwner.lifecycleScope.launch {
            loadChannelFromArguments(viewModel)?.let { rssChannelFlow ->
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    rssChannelFlow.collect(ChannelEmitter(this@NewsFeedScreen))
                }
            } ?: run {
                ViaRequestNavigator.of(this@NewsFeedScreen).navigateBack()
            }

        }
        return rootView
    }

    companion object {
        /**
         * Argument keys; when both are present, EXTRA_CHANNEL_ID is used and the subscription id
         * is ignored.
         */
        const val EXTRA_SUBSCRIPTION_ID = "NewsFeedScreen.EXTRA_SUBSCRIPTION_ID"
        const val EXTRA_CHANNEL_ID = "NewsFeedScreen.EXTRA_CHANNEL_ID"
    }
}
