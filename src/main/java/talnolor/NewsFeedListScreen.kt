/*
 * Shows the news feed list. On each view creation it loads channels into the view model, inflates
 * the layout and wires the list, loading indicator and empty view to the view model's live data.
 * Refreshes come from an optional menu action, which forces the refresh, and from pull-to-refresh,
 * which does not; both launch in the fragment's lifecycle scope. The adapter shares the view model
 * through ChannelUpdateListener. The permission result then either registers push for the channel
 * in currentToggleChannelData or shows a snackbar pointing to the app's settings.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tracking.Webbug
import de.talnolor.utils.hasNotificationPermission
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import de.talnolor.utils.material.createSnackbar
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils
import de.talnolor.data.rss.RssPushRegistrar
import kotlinx.coroutines.launch

/**
 * Fragment that shows a list of RSS feeds.
 */
class NewsFeedListScreen : EventHost() {

    val viewModel: NewsFeedViewModel by viewModels()

    private var rootView: View? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var loadingIndicator: View? = null
    private var emptyView: View? = null
    private var recyclerView: RecyclerView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenTitle = context.getString(R.string.haf_nav_title_news)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The refresh action is added only when the config enables the button.
        if (MainConfig.instance.isButtonRefreshEnabled()) {
            addMenuAction(
                RefreshMenuAction(0) {
                    lifecycleScope.launch {
                        viewModel.refreshChannel(force = true)
                    }
                }
            )
        }

        // Loading is requested on every view creation, so it runs again when the view is
        // recreated.
        viewModel.loadChannels(requireContext())

        rootView = inflater.inflate(R.layout.haf_screen_news_feed_list, container, false)
        rootView?.run {

            swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_news)?.apply {
                // Set up pull-to-refresh listener
                setOnRefreshListener {
                    lifecycleScope.launch {
                        viewModel.refreshChannel(force = false)
                    }
                }
                SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
                // The listener is always installed, but the gesture only works when the config
                // enables pull-to-refresh.
                isEnabled = MainConfig.instance.isPullToRefreshEnabled()
            }

            loadingIndicator = findViewById(R.id.news_loading_indicator)
            emptyView = findViewById(R.id.new_empty_view)

            recyclerView = findViewById<RecyclerView>(R.id.news_list_view).apply {
                addItemDecoration(SpacingDecoration(R.drawable.haf_divider, context))
            }
        }

        with(viewModel) {

            recyclerView?.run {
                // A new adapter is built for each view. Its observer is tied to
                // viewLifecycleOwner, so updates stop when the view is destroyed.
                val newsAdapter = NewsFeedAdapter(
                    navigation = ViaRequestNavigator.of(this@NewsFeedListScreen),
                    pushClickListener = ChannelUpdateListener(this@with, this@NewsFeedListScreen)
                )
                adapter = newsAdapter
                // Each emission of feedMessages replaces the adapter's list through submitList.
                feedMessages.observe(viewLifecycleOwner, newsAdapter::submitList)
            }

            loadingIndicator?.let {
                // The loading indicator follows isRefreshing and the empty view follows isEmpty,
                // both bound to the view lifecycle.
                bindVisibleOrGone(it, viewLifecycleOwner, isRefreshing)
            }
            emptyView?.let {
                bindVisibleOrGone(it, viewLifecycleOwner, isEmpty)
            }
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen is tracked again.
        Webbug.trackScreen(requireActivity(), "newsfeed-overview")
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result.hasNotificationPermission()) {
            // If no channel is waiting for a toggle, a granted permission does nothing.
            viewModel.currentToggleChannelData.value?.let { channel ->
                lifecycleScope.launch {
                    // The registrar subscribes a channel without push id and unsubscribes one with
                    // it. A toast is shown only if a message comes back and the fragment is still
                    // attached.
                    val res = RssPushRegistrar.registerPush(requireContext(), channel)
                    if (res != null && context != null) {
                        UiUtils.showToast(context, res)
                    }
                }
            }
        } else {
            // No snackbar appears when the fragment has no view. Its action opens the system
            // permission settings for this app.
            view?.createSnackbar(R.string.haf_permission_notification_snackbar, Snackbar.LENGTH_LONG)?.run {
                setAction(
                    context.getText(R.string.haf_permission_notification_settings),
                ) { AppUtils.openSystemPermissionSettingsForApp(it.context) }
                show()
            }
        }
    }
}
