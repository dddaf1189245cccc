/*
 * Shows a journey's stops in a RecyclerView and keeps that list in step with the parent screen's
 * shared view model. onCreate reads the optional stop and binds the view model. onCreateView
 * builds the views, creates or reuses the adapter, and subscribes to the journey, loading and
 * error data, most of which end in updateViews. updateViews pushes the loading flag (restricted),
 * the error and map states and push visibility into the adapter and views, then tells the parent
 * and redraws the list. refresh runs on resume and scrolls to the given stop once rows are laid
 * out, while the adapter's update timer runs only between onResume and onPause.
 */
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
import de.talnolor.model.Journey
import de.talnolor.model.Stop
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.QuickactionView
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

/**
 * The stop list of a journey, shown by [JourneyDetailsScreen] in its child container; it shares
 * that screen's view model.
 */
open class JourneyDetailsFragment : EventHost() {
    /**
     * Assigned in onCreate, before any view code reads it.
     */
    lateinit var viewModel: JourneyDetailsViewModel
    /**
     * Kept across view recreation: setupAdapter builds it only once and afterwards only swaps its
     * message adapters, and onDestroyView detaches it from the old RecyclerView.
     */
    var adapter: JourneyDetailsAdapter? = null

    var journey: Journey? = null
    /**
     * Target of scrollToStop, decoded from EXTRA_STOP.
     */
    var stop: Stop? = null

    lateinit var recyclerView: RecyclerView

    var container: ViewGroup? = null
    var directionView: JourneyDirectionView? = null
    @JvmField
    var swipeRefresh: SwipeRefreshLayout? = null

    /**
     * Created on the first updateViews and reused; it reads restricted and journey each time it is
     * asked, so it never needs replacing.
     */
    var quickAction: QuickActionCondition? = null

    var firstMessage: SectionViewAdapter? = null
    var lastMessage: SectionViewAdapter? = null
    var messageAdapter: SectionViewAdapter? = null

    var pushView: View? = null
    /** Set while the journey is being loaded. */
    @JvmField
    var restricted = false

    init {
        // Every instance is added to the shared counter as soon as it is constructed, before any
        // lifecycle call.
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // Decodes the stop only when the argument exists and stop is still null, so a stop set
        // before onCreate is kept.
        if (bundle != null && bundle.getString(JourneyDetailsFragment.EXTRA_STOP) != null && stop == null) {
            stop = bundle.getString(JourneyDetailsFragment.EXTRA_STOP)?.let { JsonCodec.json.decodeFromString(Stop.serializer(), it) }
        }
        // The parent screen's view model: it exists already, so the empty arguments are not used.
        viewModel = JourneyDetailsViewModel.get(requireActivity(), requireParentFragment(), Bundle())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A zero resource id means no animation was requested, so the default path is used and no
        // end callback reaches the parent.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim)
        }
        val anim = AnimationUtils.loadAnimation(activity, nextAnim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // After the entry or exit animation ends, the owner is told the details changed.
            override fun onAnimationEnd(animation: Animation) {
                (parentFragment as? JourneyDetailsScreen)?.updateViews()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // The loaded animation is wrapped in a set that shares its interpolator; the listener
        // stays on the inner animation.
        val set = AnimationSet(true)
        set.addAnimation(anim)
        return set
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the fragment manager adds the returned view to the parent.
        this.container = inflater.inflate(R.layout.haf_screen_journey_details_container, container, false) as ViewGroup
        recyclerView = this.container!!.findViewById(R.id.rv_journey_details)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        swipeRefresh = this.container!!.findViewById(R.id.swipe_refresh)
        val localRefresh = swipeRefresh
        if (localRefresh != null) {
            localRefresh.setOnRefreshListener(RefreshListenerAdapter(this))
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(localRefresh)
            // Pull-to-refresh is enabled only when configured; otherwise updateViews shows loading
            // through the adapter's progress row.
            localRefresh.isEnabled = TalnolorAppConfig.instance.isPullToRefreshEnabled()
        }
        // Searched from the root view rather than only inside this layout.
        directionView = this.container!!.rootView.findViewById(R.id.journey_details_head)
        val view: View? = this.container!!.findViewById(R.id.text_journey_set_push)
        pushView = view
        if (view != null) {
            view.let { updatePushVisibility(it) }
        }
        // The adapter must exist before the observers below fire, because their updates write into
        // it.
        setupAdapter()
        // A journey builds the message adapters and the stop list; the observer takes no null.
        val journeyObserver = JourneyDirectionObserver(this)
        // Observers follow the view lifecycle, so they stop at onDestroyView and are added again
        // with the next view.
        viewModel.journeyLiveData.observe(viewLifecycleOwner) { journey ->
            if (journey != null) {
                journeyObserver.onChanged(journey)
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            restricted = loading == true
            updateViews()
        }
        // Only an error returned by consume() is formatted into the adapter and followed by a
        // redraw; a null event or null result changes nothing.
        viewModel.error.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { error ->
                adapter?.errorMessage = ErrorMessageFormatter.formatErrorForOutput(requireContext(), error)
                updateViews()
            }
        }

        return this.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unhooks the destroyed RecyclerView from the adapter that this fragment keeps
        // for its next view.
        recyclerView.setAdapter(null)
    }

    override fun onPause() {
        // Stops the adapter's timer while paused; onResume starts it again, and both rely on
        // onCreateView having created the adapter.
        adapter!!.perlUpdater.unsetTimer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The list is refreshed before the timer restarts.
        refresh()

        adapter!!.perlUpdater.setTimer()
    }

    fun scrollToStop() {
        var scrollToPos = -1
        val stopToView = stop
        if (stopToView != null) {
            // indexOfFirst gives -1 when no stop item has the same location, as does a null stop,
            // and the method then returns.
            scrollToPos = adapter!!.stopItems.indexOfFirst { timelineLineState ->
                timelineLineState.connection.location == stopToView.location
            }
        }

        if (scrollToPos < 0) {
            return
        }

        // Items exist but no rows are laid out yet, so the call retries after the next layout
        // pass. The listener removes itself first so it fires once; if rows are still missing, the
        // retry registers again.
        if (adapter!!.stopItems.size > 0 && recyclerView.childCount == 0) {
            container!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    container!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollToStop()
                }
            })
            return
        }

        // The stop index plus the adapter's offset for view type 6 gives the row: stop index 3
        // with offset 2 scrolls to row 5.
        recyclerView.scrollToPosition(scrollToPos + adapter!!.getViewTypeOffset(6))
    }

    inner class EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Nothing to do
        }
    }

    /** Shows the journey on the parent screen's map. */
    inner class MapClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            (parentFragment as? JourneyDetailsScreen)?.childMapShown?.value = true
        }
    }

    /**
     * Evaluated on each call, so it follows the current loading flag and journey; the config is
     * read once, when the condition is created.
     */
    inner class QuickActionCondition : QuickactionView.Availability() {
        val mainConfig: TalnolorAppConfig = TalnolorAppConfig.instance
        override fun isAvailable(): Boolean {
            return isJourneyPushAvailable(mainConfig)
                    && !restricted
                    && journey?.stops != null
                    && isSubscribable(journey!!)
        }
    }

    fun updatePushVisibility(quickactionView: View) {
        // Same condition as QuickActionCondition.isAvailable; the two must be changed together.
        val availabilityCheck = (isJourneyPushAvailable(TalnolorAppConfig.instance)
                && !restricted
                && journey?.stops != null
                && isSubscribable(journey!!))

        quickactionView.visibility =
                if (availabilityCheck) View.VISIBLE else View.GONE
    }

    fun setupAdapter() {
        // The first call creates the adapter with the message adapters; later calls only replace
        // them and keep the adapter's other state.
        adapter.let {
            if (it == null) {
                adapter = JourneyDetailsAdapter(requireActivity(), firstMessage, lastMessage)
            } else {
                it.journeyAdapter = firstMessage
                it.noteAdapter = lastMessage
            }
        }

        // Without a journey nothing more is set up, and the RecyclerView gets no adapter yet.
        if (journey != null) {
            adapter!!.lineStyleProvider = StyledLineResourceProvider.forDetails(requireContext(), journey!!)
            val stopSequence = journey!!.stops
            if (stopSequence != null) {
                // Stop items are loaded only when the journey has a stop list.
                adapter!!.setup(viewLifecycleOwner, stopSequence)
            }

            recyclerView.adapter = adapter
            if (adapter != null) {
                adapter!!.pushListener = EmptyClickListener()
                adapter!!.mapListener = MapClickListener()

                // Throws if the parent fragment is not a JourneyDetailsScreen; this fragment
                // assumes that host.
                val listener = (this.requireParentFragment() as JourneyDetailsScreen).createListener()
                adapter!!.clickListener = listener
            }

            pushView?.let {
                it.setOnClickListener(EmptyClickListener())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        updateViews()
        // Views are updated even when hidden, but scrolling and the full redraw happen only while
        // visible.
        if (!isVisible) {
            return
        }

        // Scrolling to the stop stays on unless the config turns it off.
        val scrollToStop = TalnolorAppConfig.instance.getBoolean("JOURNEY_DETAILS_SCROLL_TO_STOP", true)
        if (scrollToStop) {
            scrollToStop()
        }

        adapter!!.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateViews() {
        // With pull-to-refresh, the indicator update is posted to the layout's message queue;
        // without it, the adapter's progress row shows loading.
        if (TalnolorAppConfig.instance.isPullToRefreshEnabled()) {
            val localRefresh = swipeRefresh
            if (localRefresh != null) {
                localRefresh.post(JourneyDetailsRefreshIndicatorUpdater(this))
            }
        } else {
            adapter?.progressVisible = restricted
        }

        directionView?.let {
            directionView!!.setMessageAdapter(messageAdapter)
        }

        if (adapter != null) {
            // An error row appears only after loading has ended with no stop list, which includes
            // a null journey.
            adapter!!.hasErrorMessage = !restricted && journey?.stops == null
            if (quickAction == null) {
                quickAction = QuickActionCondition()
            }
            adapter!!.quickActionState = quickAction

            adapter!!.mapButtonEnabled = !restricted && journey?.stops != null
        }

        pushView?.let {
            updatePushVisibility(pushView!!)
        }

        (parentFragment as? JourneyDetailsScreen)?.updateJourneyDetails()

        // Redraws every row after the parent screen has been told to update.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Argument key holding the stop as JSON, read in onCreate.
         */
        const val EXTRA_STOP = "de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP"

        /** Journey push needs push flag 4 and a journey push mode (1 or 2). */
        private fun isJourneyPushAvailable(config: TalnolorAppConfig): Boolean =
            config.shouldPushJourney(1) || config.shouldPushJourney(2)

        /** A journey can be subscribed to once the server has given it a handle. */
        private fun isSubscribable(journey: Journey): Boolean = journey.handle != null
    }
}
