/*
 * Feeds a RecyclerView with a header, one row per stop and a footer for one journey. setup must
 * run before any stop binds: it records the lifecycle owner, fills stopItems and perlViewModels in
 * step with one entry per stop, and registers each node with perlUpdater. Positions come from
 * counting items per view type in VIEW_TYPES order, so the header, first stop, intermediate stops,
 * last stop and footer follow each other. Binding a stop rewires its node's LiveData to the row's
 * PerlView renderer, while the header and footer read the adapter's mutable fields each time they
 * bind.
 */
package talnolor

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.Stop
import de.talnolor.model.StopSequence
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.QuickActionButton
import de.talnolor.ui.view.QuickactionView
import de.talnolor.ui.view.StopLineView
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.ui.view.perl.PerlViewNode
import de.talnolor.utils.Bindable
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.ViewUtils

import java.util.ArrayList

/**
 * Adapter for the journey details list.
 * Handles the header/footer views.
 */
class JourneyDetailsAdapter(
    val activity: FragmentActivity,
    journeyAdapter: MessagesAdapter?,
    noteAdapter: MessagesAdapter?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val T_HEADER = 1
        private const val T_STOP_FIRST = 6
        private const val T_STOP_INT = 7
        private const val T_STOP_LAST = 8
        private const val T_FOOTER = 11

        /**
         * The order of this array sets positions, because getViewTypeOffset adds up the counts of
         * the types that come before a type here.
         */
        val VIEW_TYPES = intArrayOf(T_HEADER, T_STOP_FIRST, T_STOP_INT, T_STOP_LAST, T_FOOTER)
    }

    /**
     * Set by setup; StopViewHolder.bind dereferences it with !!, so no stop row may bind before
     * setup has run.
     */
    var lifecycleOwner: LifecycleOwner? = null

    val perlUpdater = PerlUpdater()

    /**
     * Index i of stopItems and index i of perlViewModels belong to the same stop, and
     * StopViewHolder.bind relies on this.
     */
    val stopItems = ArrayList<TimelineLineState>()
    val perlViewModels = ArrayList<PerlViewNode>()
    /** Each stop gets its subscription (abo) button when journey push covers all stops. */
    val perlEnabled = TalnolorAppConfig.instance.shouldPushJourney(2)

    val inflater: LayoutInflater

    /**
     * Header state that is read only in HeaderViewHolder.bind, so a change shows once the header
     * row is bound again.
     */
    var hasErrorMessage: Boolean = false
    var errorMessage: CharSequence? = null
    /**
     * Must be set before the header binds, because bind takes it with !! and casts it to
     * JourneyDetailsFragment.QuickActionCondition.
     */
    var quickActionState: QuickactionView.Availability? = null
    var pushListener: View.OnClickListener? = null
    var mapListener: View.OnClickListener? = null

    var mapButtonEnabled: Boolean = false

    var progressVisible: Boolean = false

    /**
     * Must be set before a stop row is tapped, because StopViewHolder.onClick uses it with !!.
     */
    var clickListener: StopClickListener? = null

    /** Gets the taps on a stop's subscription (abo) button; none are handled while it is null. */
    var aboClickListener: StopClickListener? = null

    /**
     * journeyAdapter fills the header's list and noteAdapter fills the footer's; each list stays
     * hidden while its adapter is null or empty.
     */
    var journeyAdapter: MessagesAdapter?
    var noteAdapter: MessagesAdapter?

    var lineStyleProvider: StyledLineResourceProvider? = null

    init {
        inflater = LayoutInflater.from(activity)

        this.journeyAdapter = journeyAdapter
        this.noteAdapter = noteAdapter
    }

    /**
     * Builds a stop row and a perl node per stop of [stops], in order, and observes the nodes with
     * [owner]. The first and last stops are the journey's ends; the line runs between them. Stops
     * are dated from the sequence's departure date, or today without one.
     */
    fun setup(owner: LifecycleOwner, stops: StopSequence) {
        lifecycleOwner = owner
        // Starts the progress over for this sequence and drops the earlier chain of nodes.
        perlUpdater.setStopSequence(stops)
        stopItems.clear()
        perlViewModels.clear()
        val date = stops.departureDate ?: DateTimeUtils.nowAsSystemDateTime().date
        val realtimeFormatter = RealtimeFormatter(activity)
        val lastIndex = stops.size - 1
        stops.stops.forEachIndexed { index, stop ->
            val terminal = index == 0 || index == lastIndex
            // The two flags are index > 0 and index < lastIndex, so with three stops they are
            // false/true, true/true and true/false, and only the outer two stops are terminal.
            stopItems.add(
                TimelineLineState(
                    activity,
                    stop,
                    date,
                    lineStyleProvider,
                    index > 0,
                    index < lastIndex,
                    terminal,
                    false,
                    null,
                    ImagePreviewClickListener(activity),
                    null,
                    realtimeFormatter,
                )
            )
            // One node per stop, flagged terminal like its row and registered with the updater at
            // the stop's index.
            val perlViewModel = StopPerlViewNode(terminal)
            perlViewModels.add(perlViewModel)
            perlUpdater.addPerl(perlViewModel, 0, index)
        }
        // A full refresh, since a new sequence can change the item count and every stop row.
        notifyDataSetChanged()
    }

    /**
     * Header and footer always count one; the first and last stop rows need at least two stops,
     * and the rest are intermediate. Five stops give 1, 1, 3, 1, 1, while a single stop gives no
     * stop row at all.
     */
    fun getViewTypeCount(viewType: Int): Int {
        return when (viewType) {
            T_HEADER, T_FOOTER -> 1
            T_STOP_FIRST, T_STOP_LAST -> if (stopItems.size >= 2) 1 else 0
            T_STOP_INT -> Math.max(0, stopItems.size - 2)
            else -> 0
        }
    }

    /**
     * Sums the counts of the types ahead of viewType, so with five stops T_STOP_INT starts at 2
     * and T_FOOTER at 6; an id not in VIEW_TYPES gets the total item count.
     */
    fun getViewTypeOffset(viewType: Int): Int {
        var offset = 0

        for (vt in VIEW_TYPES) {
            if (vt == viewType) {
                return offset
            }

            offset += getViewTypeCount(vt)
        }

        return offset
    }

    /**
     * Total over all types: 7 for five stops, and 2 for an empty or one-stop sequence.
     */
    override fun getItemCount(): Int {
        var count = 0
        for (t in VIEW_TYPES) {
            count += getViewTypeCount(t)
        }
        return count
    }

    /**
     * Finds the type whose range from offset to offset + count - 1 holds pos; with five stops,
     * position 4 lies in T_STOP_INT's range 2 to 4 and position 6 reaches the footer.
     */
    override fun getItemViewType(pos: Int): Int {
        // positions not covered by the other types belong to the last type
        for (i in 0 until VIEW_TYPES.size - 1) {
            val t = VIEW_TYPES[i]
            val typeCount = getViewTypeCount(t)
            val typeOffset = getViewTypeOffset(t)

            if (pos >= typeOffset && pos < typeOffset + typeCount) {
                return t
            }
        }
        return VIEW_TYPES[VIEW_TYPES.size - 1]
    }

    /**
     * First and last stops share one layout and intermediate stops use another; every stop view
     * shows its abo button according to perlEnabled, and any other type gets a footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            T_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.haf_view_journey_details_header, parent, false))
            T_STOP_FIRST -> StopViewHolder((inflater.inflate(R.layout.haf_view_journey_stop, parent, false) as StopLineView).also { it.showJourneyAbo = perlEnabled })
            T_STOP_INT -> StopViewHolder((inflater.inflate(R.layout.haf_view_journey_stopover, parent, false) as StopLineView).also { it.showJourneyAbo = perlEnabled })
            T_STOP_LAST -> StopViewHolder((inflater.inflate(R.layout.haf_view_journey_stop, parent, false) as StopLineView).also { it.showJourneyAbo = perlEnabled })
            else -> FooterViewHolder(inflater.inflate(R.layout.haf_view_journey_details_footer, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BindableViewHolder<Any?>).apply {
            when (getItemViewType(pos)) {
                T_HEADER -> bind(null)
                T_STOP_FIRST -> bind(stopItems[0])
                // T_STOP_FIRST takes stopItems[0], so intermediate rows start at index 1; with
                // five stops, position 2 maps to stopItems[1] and position 4 to stopItems[3].
                T_STOP_INT -> bind(stopItems[pos - (getViewTypeOffset(T_STOP_INT) - 1)])
                T_STOP_LAST -> bind(stopItems[stopItems.size - 1])
                T_FOOTER -> bind(null)
            }
        }
    }

    /**
     * Shows the journey message list, the push and map quick actions, the error text and the
     * progress view, all taken from the adapter's fields.
     */
    inner class HeaderViewHolder(itemView: View) : BindableViewHolder<Any?>(itemView) {

        val listView: CustomListView = itemView.findViewById(R.id.rt_upper_lv) as CustomListView
        val quickActions: QuickactionView = itemView.findViewById(R.id.journey_detail_navigation_quickactions) as QuickactionView
        val errorText: TextView = itemView.findViewById(R.id.text_error_message)
        val progressView: View = itemView.findViewById(R.id.progress_load)

        init {
            listView.onItemClickListener = ImagePreviewClickListener(itemView.context)
        }

        override fun bind(data: Any?) {
            listView.adapter = journeyAdapter

            val availability = quickActionState!!

            quickActions.apply {
                // Only the push and map buttons can appear; every other quick action is hidden and
                // the tariff button's text is cleared.
                ViewUtils.setVisible(navigateButton, false)
                // The map button shows only when USE_MAPS is true and JOURNEY_DETAILS_MAP_COMMAND
                // is false; both default to true, so with neither key set it stays hidden.
                ViewUtils.setVisible(mapButton, (availability as JourneyDetailsFragment.QuickActionCondition).mainConfig.let {
                    it.getBoolean("USE_MAPS", true) && !it.getBoolean("JOURNEY_DETAILS_MAP_COMMAND", true)
                })
                ViewUtils.setVisible(exportButton, false)
                ViewUtils.setVisible(calendarButton, false)
                ViewUtils.setVisible(saveButton, false)
                ViewUtils.setVisible(pushButton, availability.isAvailable())
                ViewUtils.setVisible(extContentTariffsButton, false)
                extContentTariffsButton?.setText(null)

                // Holds the visible buttons in display order, push before map, so their dividers
                // can be laid out.
                val buttons = ArrayList<QuickActionButton>()
                if (availability.isAvailable())
                    buttons.add(pushButton)
                if ((availability as JourneyDetailsFragment.QuickActionCondition).mainConfig.let {
                        it.getBoolean("USE_MAPS", true) && !it.getBoolean("JOURNEY_DETAILS_MAP_COMMAND", true)
                    })
                    buttons.add(mapButton)

                // Each button starts with both dividers, and the button count then decides which
                // ones stay.
                for (button in buttons) {
                    button.setHorizontalDivider(true)
                    button.setVerticalDivider(true)
                }

                // Counts up to maxItemsInLine fit one line without horizontal dividers, counts 5
                // to 8 go through applyDividers with 2, 3 or 4, and any other count keeps every
                // divider.
                when (buttons.size) {
                    in 0..maxItemsInLine -> for (button in buttons) {
                        button.setHorizontalDivider(false)
                    }
                    5 -> QuickactionView.applyDividers(2, buttons)
                    6 -> QuickactionView.applyDividers(3, buttons)
                    7, 8 -> QuickactionView.applyDividers(4, buttons)
                }

                // remove last divider after layouting
                if (buttons.size > 0)
                    buttons[buttons.size - 1].setVerticalDivider(false)

                //hide entire quick action section if there's no quick actions
                ViewUtils.setVisible(this, buttons.size > 0)

                setMapButtonEnabled(this@JourneyDetailsAdapter.mapButtonEnabled)
            }

            errorText.text = errorMessage
            // The message list shows only when journeyAdapter has items; a null adapter counts as
            // zero.
            ViewUtils.setVisible(listView, (journeyAdapter?.itemCount ?: 0) > 0)
            ViewUtils.setVisible(errorText, hasErrorMessage)
            ViewUtils.setVisible(progressView, progressVisible)

            quickActions.apply {
                // Listeners are set again on each bind and may be null.
                setPushListener(this@JourneyDetailsAdapter.pushListener)
                setMapListener(this@JourneyDetailsAdapter.mapListener)
            }
        }

    }

    /**
     * Shows the note list from noteAdapter, the note text and, for the REAL_ICON legend type, the
     * legend text.
     */
    inner class FooterViewHolder(itemView: View) : BindableViewHolder<Any?>(itemView) {

        val listView: CustomListView = itemView.findViewById(R.id.rt_lower_lv) as CustomListView
        val noteView: TextView = itemView.findViewById(R.id.text_note) as TextView

        init {
            listView.onItemClickListener = ImagePreviewClickListener(itemView.context)
        }

        override fun bind(data: Any?) {
            listView.adapter = noteAdapter

            val note: Spanned = StringUtils.getNoteText(activity)
            noteView.text = note

            // For other legend types the legend view is left untouched.
            if (MainConfig.instance.journeyDetailsLegend() == MainConfig.LegendType.REAL_ICON) {
                ViewUtils.setTextAndVisibility(itemView.findViewById<TextView>(R.id.text_legend), StringUtils.getRealTimeNoteText(itemView.context))
            }

            ViewUtils.setVisible(listView, (noteAdapter?.itemCount ?: 0) > 0)
        }

    }

    /**
     * Common base that lets onBindViewHolder call bind on every holder this adapter creates.
     */
    abstract class BindableViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<T>

    /**
     * Binds one stop row and its perl node, and handles taps on the row itself.
     */
    inner class StopViewHolder(stopView: StopLineView) : BindableViewHolder<Any?>(stopView), View.OnClickListener {

        val stopView: StopLineView
        /**
         * The stop bound last, which onClick reports; it is null until the first bind.
         */
        var stop: TimelineLineState? = null

        init {
            stopView.setOnClickListener(this)
            this.stopView = stopView
        }

        override fun bind(data: Any?) {
            val stop = data as TimelineLineState
            this.stop = stop

            // Only the final stop has no bottom divider; indexOf finds the stop in stopItems by
            // equality.
            val hasLineBelow = stopItems.indexOf(stop) != stopItems.size - 1

            stopView.setShowBottomDivider(hasLineBelow)
            stopView.setStop(stop)

            // data must be an element of stopItems, as onBindViewHolder passes it, so idx also
            // selects this stop's node in perlViewModels.
            val idx = stopItems.indexOf(stop)
            val perlViewModel = perlViewModels[idx]
            val owner = lifecycleOwner!!

            // Drops all observers this owner holds on the node, including those a previously bound
            // holder added, so only this row's view follows the node.
            perlViewModel.apply {
                startValueAlias.removeObservers(owner)
                endValueAlias.removeObservers(owner)
                centerValueAlias.removeObservers(owner)
                zeroValueAlias.removeObservers(owner)
                primaryStateAlias.removeObservers(owner)
                secondaryStateAlias.removeObservers(owner)
                markerStyleAlias.removeObservers(owner)
                firstCombined.removeObservers(owner)
                secondCombined.removeObservers(owner)
                thirdCombined.removeObservers(owner)
                sizeLive.removeObservers(owner)
                extraLive.removeObservers(owner)
            }

            val perlView = stopView.perlView
            val renderer = perlView.renderer

            // Each node value drives one renderer setter or the view's stop marker setup, and most
            // go through a PerlViewObserver that also receives the view.
            perlViewModel.apply {
                startValueAlias.observe(owner, renderer::setMinProgress)
                endValueAlias.observe(owner, renderer::setMaxProgress)
                centerValueAlias.observe(owner, renderer::setCenterProgress)
                zeroValueAlias.observe(owner, PerlViewObserver(Observer<Int> { renderer.toggleLayerZeroVisibility(it) }, perlView))
                primaryStateAlias.observe(owner, PerlViewObserver(Observer<LineStyle> { renderer.setUpperLineStyle(it) }, perlView))
                secondaryStateAlias.observe(owner, PerlViewObserver(Observer<LineStyle> { renderer.setLowerLineStyle(it) }, perlView))
                markerStyleAlias.observe(owner, PerlViewObserver(Observer<PerlView.MarkerStyle> { renderer.setMarkerStyle(it) }, perlView))
                firstCombined.observe(owner, PerlViewObserver(Observer<Int> { renderer.setUpperLineColor(it) }, perlView))
                secondCombined.observe(owner, PerlViewObserver(Observer<Int> { renderer.setLowerLineColor(it) }, perlView))
                thirdCombined.observe(owner, PerlViewObserver(Observer<Int> { renderer.setMarkerColor(it) }, perlView))
                sizeLive.observe(owner, PerlViewObserver(Observer<Int> { renderer.setExpiredColor(it) }, perlView))
                extraLive.observe(owner, perlView::initStopMarkerCalculatorById)
            }

            // Seeds the node from the view's defaults before update and applyStyle run, so the
            // stop's style is applied after the defaults are in place.
            perlView.defaults.let {
                perlViewModel.extraValue.value = it.extraValue
                perlViewModel.offsetValue.value = it.offsetValue
                perlViewModel.defaultSize.value = it.size
                perlViewModel.firstValue.value = it.first
                perlViewModel.secondValue.value = it.second
                perlViewModel.thirdValue.value = it.third
                perlViewModel.primaryState.value = it.primaryState
                perlViewModel.secondaryState.value = it.secondaryState
                perlViewModel.markerStyleState.value = it.markerStyleState
            }

            perlViewModel.update()

            stop.applyStyle(perlViewModel)

            // Runs the updater that setup filled with every stop's node.
            perlUpdater.update()

            // aboClickListener is read at tap time, so a listener set after binding still receives
            // the stop at idx.
            stopView.aboButton?.setOnClickListener { v -> aboClickListener?.onStopClick(v, stopItems[idx].connection) }
        }

        override fun onClick(v: View) {
            // Requires clickListener and a bound stop, and takes both with !!.
            clickListener!!.onStopClick(v, stop!!.connection)
        }

    }

    /**
     * Receives the tapped view and the stop's connection for a tap on a row or on its abo button.
     */
    interface StopClickListener {
        fun onStopClick(v: View, jStop: Stop)
    }
}
