package talnolor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.Journey
import de.talnolor.model.Stop2
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.QuickactionView
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

open class JourneyDetailsFragment : BaseFragment2() {
    lateinit var viewModel: JourneyViewModel
    var adapter: JourneyDetailsAdapter? = null

    var journey: Journey? = null
    var stop: Stop2? = null

    lateinit var recyclerView: RecyclerView

    var container: ViewGroup? = null
    var directionView: JourneyDirectionView? = null
    var swipeRefresh: SwipeRefreshLayout? = null

    var quickAction: QuickActionCondition? = null

    var firstMessage: SectionViewAdapter? = null
    var lastMessage: SectionViewAdapter? = null
    var messageAdapter: SectionViewAdapter? = null

    var pushView: View? = null
    var restricted = false

    init {
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // A stop already set on this instance is kept; the argument is only decoded when none is
        // present.
        if (bundle != null && bundle.getString(JourneyDetailsFragment.EXTRA_STOP) != null && stop == null) {
            stop = bundle.getString(JourneyDetailsFragment.EXTRA_STOP)?.let { JsonCodec.deserialize<Stop2>(it) }
        }
        viewModel = JourneyViewModel.create(requireActivity(), requireParentFragment(), Bundle())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // No animation resource was requested, so the default behaviour is used and no end
        // callback fires.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim)
        }
        val anim = AnimationUtils.loadAnimation(activity, nextAnim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // After the entry or exit animation ends, the owner is told the details changed and
            // its indicator is hidden.
            override fun onAnimationEnd(animation: Animation) {
                (parentFragment as? JourneyViewHolder)?.journeyCallback()?.owner?.apply {
                    onJourneyDetailsUpdated()
                    showIndicator = false
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Wrapped in a set so the listener-bearing animation is returned as a single Animation.
        val set = AnimationSet(true)
        set.addAnimation(anim)
        return set
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.container = inflater.inflate(R.layout.haf_screen_journey_details_container, container, false) as ViewGroup
        recyclerView = this.container!!.findViewById(R.id.rv_journey_details)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        swipeRefresh = this.container!!.findViewById(R.id.swipe_refresh)
        val localRefresh = swipeRefresh
        if (localRefresh != null) {
            localRefresh.setOnRefreshListener(UpdateJourneyRefreshAdapter(this))
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(localRefresh)
            localRefresh.isEnabled = TalnolorAppConfig.instance.isSwipeRefreshEnabled()
        }
        directionView = this.container!!.rootView.findViewById(R.id.journey_details_head)
        val view: View? = this.container!!.findViewById(R.id.text_journey_set_push)
        pushView = view
        if (view != null) {
            view.let { updatePushVisibility(it) }
        }
        setupAdapter()
        viewModel.push.observe(viewLifecycleOwner, PushObserver(this))
        viewModel.messages.observeEvent(viewLifecycleOwner, MessagesObserver(this))
        viewModel.note.observe(viewLifecycleOwner, NoteObserver(this))

        return this.container
    }

    /**
     * Detaches the adapter so the destroyed view no longer holds it while the fragment keeps it
     * for reuse.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView.setAdapter(null)
    }

    /**
     * Stops the adapter's periodic timer while paused; onResume restarts it, so both assume
     * setupAdapter already created the adapter.
     */
    override fun onPause() {
        adapter!!.perlUpdater.unsetTimer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        refresh()

        adapter!!.perlUpdater.setTimer()
    }

    fun scrollToStop() {
        var scrollToPos = -1
        val stopToView = stop
        if (stopToView != null) {
            scrollToPos = adapter!!.getStopItems().indexOfFirst { timelineLineState ->
                timelineLineState.connection.location == stopToView.location
            }
        }

        // Covers both a missing stop and a stop whose location matches no item; indexOfFirst
        // returns -1 then.
        if (scrollToPos < 0) {
            return
        }

        // With stop items but no laid-out children yet, scrolling would have no effect, so this
        // waits for one global layout, removes the listener so it fires once, then retries.
        if (adapter!!.getStopItems().size > 0 && recyclerView.childCount == 0) {
            container!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    container!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollToStop()
                }
            })
            return
        }

        // The stop index counts only stop items; the offset for view type 6 shifts it past the
        // rows the adapter places before them.
        recyclerView.i0(scrollToPos + adapter!!.getViewTypeOffset(6))
    }

    inner class EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Nothing to do
        }
    }

    inner class PushClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            (parentFragment as? JourneyViewHolder)?.journeyCallback()?.owner?.showJourney?.value = true
        }
    }

    /**
     * Mirrors the check in updatePushVisibility; journey!! is reached only after stops was seen
     * non-null, which implies journey is non-null.
     */
    inner class QuickActionCondition : QuickactionView.Availability() {
        val mainConfig: TalnolorAppConfig = TalnolorAppConfig.instance
        override fun isAvailable(): Boolean {
            return mainConfig.isFeatureEnabled(4)
                    && (mainConfig.hasPushMode(MainConfig.PushMode.ALL) || mainConfig.hasPushMode(MainConfig.PushMode.NORMAL))
                    && !restricted
                    && journey?.stops != null
                    && journey!!.isSubscribable
        }
    }

    fun updatePushVisibility(quickactionView: View) {
        val availabilityCheck = (TalnolorAppConfig.instance.isFeatureEnabled(4)
                && (TalnolorAppConfig.instance.hasPushMode(MainConfig.PushMode.ALL) || TalnolorAppConfig.instance.hasPushMode(MainConfig.PushMode.NORMAL))
                && !restricted
                && journey?.stops != null
                && journey!!.isSubscribable)

        quickactionView.visibility =
                if (availabilityCheck) View.VISIBLE else View.GONE
    }

    /**
     * Reuses an existing adapter across view recreation, only swapping its message adapters, so
     * its state survives.
     */
    fun setupAdapter() {
        adapter.let {
            if (it == null) {
                adapter = JourneyDetailsAdapter(activity, firstMessage, lastMessage)
            } else {
                it.journeyAdapter = firstMessage
                it.noteAdapter = lastMessage
            }
        }

        if (journey != null) {
            adapter!!.setLineStyleProvider(StyledLineResourceProvider.forDetails(requireContext(), journey!!))
            val stopSequence = journey!!.stops
            if (stopSequence != null) {
                adapter!!.setup(viewLifecycleOwner, stopSequence)
            }

            // The adapter is attached only when a journey exists; with none, the list stays empty.
            recyclerView.adapter = adapter
            if (adapter != null) {
                adapter!!.pushListener = EmptyClickListener()
                adapter!!.mapListener = PushClickListener()

                // Throws if the parent fragment is not a JourneyViewHolder; this fragment assumes
                // that host.
                val listener = (this.requireParentFragment() as JourneyViewHolder).journeyDirectionListener()
                adapter!!.journeyDirectionListener = listener
                adapter!!.provider = QuickOptionsProvider(this@JourneyDetailsFragment)
            }

            pushView?.let {
                it.setOnClickListener(EmptyClickListener())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        updateViews()
        // updateViews runs even when hidden so state is current; scrolling and the full rebind are
        // done only when visible.
        if (!isVisible) {
            return
        }

        // Scrolling to the stop defaults to on when the setting is absent.
        val scrollToStop = TalnolorAppConfig.instance.getBoolean("JOURNEY_DETAILS_SCROLL_TO_STOP", true)
        if (scrollToStop) {
            scrollToStop()
        }

        adapter!!.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateViews() {
        // With swipe refresh the flag update is posted to run after the current layout pass;
        // otherwise progress is shown through the adapter while restricted.
        if (TalnolorAppConfig.instance.isSwipeRefreshEnabled()) {
            val localRefresh = swipeRefresh
            if (localRefresh != null) {
                localRefresh.post(UpdateFlagAdapter(this))
            }
        } else {
            adapter?.isProgressVisible = restricted
        }

        directionView?.let {
            directionView!!.setMessageAdapter(messageAdapter)
        }

        if (adapter != null) {
            // An error shows only when not restricted and no stops are loaded; the map button
            // needs stops.
            adapter!!.hasErrorMessage = !restricted && journey?.stops == null
            if (quickAction == null) {
                quickAction = QuickActionCondition()
            }
            adapter!!.quickActionState = quickAction

            adapter!!.isMapButtonEnabled = !restricted && journey?.stops != null
        }

        pushView?.let {
            updatePushVisibility(pushView!!)
        }

        (parentFragment as? JourneyViewHolder)?.journeyCallback()?.owner?.onJourneyDetailsUpdated()

        adapter?.notifyDataSetChanged()
    }

    companion object {
        private const val EXTRA_STOP = "de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP"
    }
}
