/*
 * Shows the user's ticket entitlements in a list, along with dynamic notices, a footer text,
 * pull-to-refresh, an optional sticky button and a login teaser. All of these are driven by the
 * view model: entitlements, footerText, isLoading and error are observed with the view lifecycle,
 * and userNotifications is collected while the view is started. An update loop runs only while the
 * fragment is resumed. Notice views from each emission are inserted at the position of the static
 * notice view and are removed again before the next emission is rendered.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.notice.NoticeView
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TicketWebOverviewScreen : EventHost() {

    internal val viewModel: TicketOverviewViewModel by viewModels()

    init {
        hasMenuActions = true
        // The reload menu action is only added when this config string is non-null and non-empty.
        val s = TalnolorAppConfig.instance.getString("TICKETING_WEB_LOAD_TICKETS_URL")
        if (!s.isNullOrEmpty()) {
            addMenuAction(R.string.haf_ticket_reload, R.drawable.haf_action_ticket_reload, 0, OpenUrlRunnable(this, s))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment's own lifecycleScope rather than the view's, so the loop is not bound
        // to the view hierarchy; repeatOnLifecycle cancels updateLoop on pause and restarts it on
        // each resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.updateLoop()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val c1sUrl = TalnolorAppConfig.instance.getTicketingEntitlementUrl()
        val v = inflater.inflate(R.layout.haf_screen_ticket_web_overview, container, false)
        val ticketsAdapter = EntitlementAdapter(requireActivity(), ViaRequestNavigator.of(this), viewModel)

        val noTicketsView = v.findViewById<TextView>(R.id.ticketweb_no_tickets_text)
        viewModel.entitlements.observe(viewLifecycleOwner, NoTicketsObserver(ticketsAdapter, noTicketsView))

        val vg = v as ViewGroup
        // Computed once, before any dynamic notices are added, so every inserted notice lands
        // directly above the static notice view and pushes it down. If no child matches, the index
        // is -1 and addView appends at the end.
        val noticeViewIndex = vg.children.indexOfFirst { it.id == R.id.ticketweb_notice_view }
        val noticesLifecycleOwner = viewLifecycleOwner
        // Kept outside the collector so that views added in an earlier emission, or an earlier
        // STARTED period, can still be removed.
        val addedNoticeViews = mutableListOf<View>()
        noticesLifecycleOwner.lifecycleScope.launch {
            noticesLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userNotifications.collectLatest { notices ->
                    addedNoticeViews.forEach { vg.removeView(it) }
                    addedNoticeViews.clear()
                    // Each notice is inserted at the same index in reverse order, so the original
                    // order is restored; for [A, B, C], inserting C, then B, then A yields A, B,
                    // C. The last one inserted, notices[0], is the one that ends up on top, and it
                    // gets isFirstEntry.
                    notices.reversed().forEachIndexed { index, notice ->
                        val context = requireContext()
                        val noticeView = NoticeView(context).apply {
                            background = null
                        }
                        // getIdentifier returns 0 when no drawable with that name exists.
                        val drawableId = context.resources.getIdentifier("haf_" + notice.graphic?.resName, "drawable", context.packageName)
                        noticeView.setNotice(Notice(
                                iconRes = drawableId,
                                showActionButton = notice.link?.title != null,
                                isFirstEntry = index == notices.lastIndex,
                                onActionButtonClickListener = View.OnClickListener { viewLifecycleOwner.lifecycleScope.launch { openNotice(notice, this@TicketWebOverviewScreen) } },
                                noticeText = notice.hint,
                                actionButtonText = notice.link?.title
                        ))

                        vg.addView(noticeView, noticeViewIndex)
                        addedNoticeViews.add(noticeView)
                    }
                }
            }
        }

        vg.findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ticketsAdapter
        }

        // The footer view is optional in the layout; without it, footerText is not observed.
        vg.findViewById<TextView>(R.id.ticketweb_footer_text)?.let { view ->
            val textBinder = TextBinder(view, this@TicketWebOverviewScreen)
            viewModel.footerText.observe(viewLifecycleOwner) { textBinder(it) }
        }

        val swipe_refresh = vg.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // Pull-to-refresh is only active with remote storage; in that case isLoading drives the
        // refresh spinner.
        if (!viewModel.useRemoteStorage) {
            swipe_refresh.isEnabled = false
        } else {
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipe_refresh)
            swipe_refresh.setOnRefreshListener(RefreshPreferenceListener(this))
            viewModel.isLoading.observe(viewLifecycleOwner, RefreshingObserver(swipe_refresh))
        }

        val stickyButtonContainer = vg.findViewById<View>(R.id.ticketweb_sticky_button_container)
        // The sticky button container is hidden and gets no click listener when the entitlement
        // URL is empty.
        ViewUtils.setVisible(stickyButtonContainer, c1sUrl.isNotEmpty())
        if (c1sUrl.isNotEmpty()) {
            val buttonView = stickyButtonContainer.findViewById<Button>(R.id.ticketweb_sticky_button)
            buttonView.setOnClickListener(TicketWebClickListener(this, c1sUrl))
        }

        viewModel.error.observeEvent(
                viewLifecycleOwner, observer = TicketListErrorToastObserver(this)
        )

        val noticeView = vg.findViewById<NoticeView>(R.id.ticketweb_notice_view)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The auth state is looked up by key and may be null, in which case the teaser
                // keeps its layout visibility.
                val isAuth = PushTokenProvider.load<LiveData<Boolean>>(noticeView.context, "de.talnolor.auth.IS_AUTH")
                val authObserver = Observer<Boolean?> { isLoggedIn: Boolean? ->
                    noticeView.visibility = if (isLoggedIn == true) View.GONE else View.VISIBLE
                }
                isAuth?.observe(viewLifecycleOwner, authObserver)
                // Suspends until the view leaves RESUMED; the finally block then detaches the
                // observer, so repeated resumes do not stack observers on the same LiveData.
                try {
                    awaitCancellation()
                } finally {
                    isAuth?.removeObserver(authObserver)
                }
            }
        }

        noticeView.setNotice(Notice(
                iconRes = R.drawable.haf_him_gen_info,
                noticeRes = R.string.haf_ticket_login_teaser,
                actionButtonTextRes = R.string.haf_ticket_login_teaser_action,
                showActionButton = true,
                isFirstEntry = true,
                onActionButtonClickListener = View.OnClickListener {
                    // The login action is also looked up by key and is skipped silently when it is
                    // absent.
                    lifecycleScope.launch {
                        PushTokenProvider.load<suspend (Fragment) -> kotlin.Unit>(noticeView.context, "de.talnolor.auth.LOGIN")
                                ?.invoke(this@TicketWebOverviewScreen)
                    }
                }
        ))

        return v
    }
}
