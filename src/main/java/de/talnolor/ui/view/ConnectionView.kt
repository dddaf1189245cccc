/*
 * Shows one connection as a list row by inflating a fixed layout into this RelativeLayout, caching
 * its child views in fields and reading styleable flags once in the constructor. Each
 * setConnection call stores the connection and request, then fills the cached views: eco text and
 * icon, stop names, date, product names, day-change suffix, change-rating icon, SOT instruction
 * and tariff button. It also hands the connection to ConnectionTravelInfoView and to a new
 * ConnectionInfoRenderer, and builds the message adapters. The accessibility text from
 * buildDescription reads values that setConnection has just placed in those views and adapters, so
 * it is rebuilt as the final step of setConnection.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.ConSectionType
import de.talnolor.data.TalnolorDataTypes.SotMode
import de.talnolor.data.ProductConSection
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.AppUtils
import de.talnolor.utils.getDrawableByName
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.extension.DateFormatType

import haf.AppSettings
import haf.ConnectionInfoRenderer
import haf.ConnectionUtils
import haf.IconLoader
import talnolor.MessageMappings
import haf.NameFormatter
import talnolor.SectionViewAdapter
import talnolor.MessageIconAdapterImpl
import haf.SearchRequest
import haf.TariffButtonClickListener
import haf.TariffLinkFactory

/**
 * Displays a single connection with its stops, products and additional information.
 */
open class ConnectionView : RelativeLayout {

    /**
     * Null until setConnection runs; while null, buildDescription returns an empty string and
     * isEcoShown is false.
     */
    @JvmField var connection: Connection? = null

    /**
     * A new renderer is created on every setConnection call; setWalkInfoVisible forwards its flag
     * here and rebuilds only once a renderer exists.
     */
    @JvmField var infoRenderer: ConnectionInfoRenderer? = null

    /**
     * Stays null when the inflated layout has no products ViewStub, and then setConnection skips
     * the products step.
     */
    @JvmField var products: ProductsView? = null
    @JvmField var firstStopView: TextView? = null
    @JvmField var lastStopView: TextView? = null

    @JvmField var dateView: TextView? = null
    @JvmField var productsTextView: TextView? = null
    @JvmField var dayChangeView: TextView? = null

    @JvmField var walkInfoStartView: TextView? = null
    @JvmField var walkInfoEndView: TextView? = null

    @JvmField var ecoView: TextView? = null
    /**
     * Set from the styleable, defaulting to true there, but only when attrs is non-null; otherwise
     * it keeps false, so no eco value is shown.
     */
    @JvmField var showEco = false

    @JvmField var tariffButton: Button? = null
    @JvmField var tariffDivider: View? = null
    @JvmField var tariffLink: ExternalLink? = null
    /**
     * The tariff button and the tariff text in the description appear only when this flag is true
     * and tariffLink is non-null.
     */
    @JvmField var showTariffButton = false

    @JvmField var sotHintView: TextView? = null
    @JvmField var sotIconView: ImageView? = null
    @JvmField var sotInstructionView: TextView? = null
    /**
     * Overwritten by every setConnection call; only the eight-argument overload can turn it on.
     */
    @JvmField var showChangeRating = false

    /**
     * Read only when setConnection creates the ConnectionInfoRenderer, so a change takes effect at
     * the next setConnection call.
     */
    @JvmField var addDepartureToWalkInfos = false

    @JvmField var request: SearchRequest? = null


    /**
     * Assigned in the constructor by a cast, so the layout must contain this id with a
     * ConnectionTravelInfoView, or construction throws.
     */
    lateinit var travelInfoView: ConnectionTravelInfoView

    /**
     * The upper and push adapters are attached to these two lists; the travel adapter goes to
     * travelInfoView instead.
     */
    @JvmField var upperMessageList: CustomListView? = null
    @JvmField var pushMessageList: CustomListView? = null
    @JvmField var upperMessageAdapter: SectionViewAdapter? = null
    @JvmField var travelMessageAdapter: SectionViewAdapter? = null
    @JvmField var pushMessageAdapter: SectionViewAdapter? = null

    /**
     * Copied into each new renderer before its first build, so the visibility chosen earlier
     * survives later setConnection calls.
     */
    @JvmField var walkInfoVisible = true

    /**
     * Constructor for class ConnectionView
     *
     * @param context
     * Callers context
     * @param attrs
     * Various attributes for this view
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // prepare views
        isFocusable = true
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.haf_view_connection, this,
            true)

        // Prepare products view
        val productViewStub = findViewById<ViewStub>(R.id.products)
        // When the stub is missing, products stays null and no bar or route layout is inflated.
        if (productViewStub != null) {
            // use the route diagram layout if enabled
            if (AppSettings.config.getBoolean("OVERVIEW_SHOW_ROUTE_DIAGRAM", true)) {
                // The layout resource must be swapped before inflate() is called; a missing config
                // key counts as true.
                productViewStub.setLayoutResource(R.layout.haf_view_bargraph_products)
            }

            // The root of whichever layout the stub inflates must be a ProductsView, or this cast
            // throws.
            products = productViewStub.inflate() as ProductsView
        }
        travelInfoView = findViewById<View>(R.id.connection_travel_infos) as ConnectionTravelInfoView

        // fill views with instance local fields
        firstStopView = findViewById(R.id.text_connection_first_stop)
        lastStopView = findViewById(R.id.text_connection_last_stop)
        dateView = findViewById(R.id.text_connection_date)
        sotHintView = findViewById(R.id.text_connection_id_type)
        productsTextView = findViewById(R.id.text_connection_products)
        dayChangeView = findViewById(R.id.text_connection_daychange)
        walkInfoStartView = findViewById(R.id.text_connection_walk_infos_start)
        walkInfoEndView = findViewById(R.id.text_connection_walk_infos_end)
        ecoView = findViewById(R.id.eco_value_rating)
        upperMessageList = findViewById(R.id.rt_connection_upper_message_list)
        sotIconView = findViewById(R.id.icon_sot)
        sotInstructionView = findViewById(R.id.text_connection_sot_instruction)

        tariffDivider = findViewById(R.id.divider_connection_tariff)
        tariffButton = findViewById(R.id.button_connection_tariff)

        pushMessageList = findViewById(R.id.rt_connection_push_message_list)

        // parse styleable
        if (attrs != null) {
            val theme = context.theme
            val typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ConnectionView, 0, 0)
            try {
                val showDate = typedArray.getBoolean(R.styleable.ConnectionView_showDate, false)
                if (dateView != null) {
                    // Date visibility is decided only here from the showDate attribute (default
                    // false); buildDescription later uses it to decide whether to announce the
                    // date.
                    dateView!!.visibility = if (showDate) VISIBLE else GONE
                    // The connection is still null at this point, so this sets an empty
                    // description until setConnection rebuilds it.
                    contentDescription = buildDescription()
                }
                // With the default false, the walk info views keep unlimited lines and no
                // ellipsis.
                setTextWalkInfosSingleLine(typedArray.getBoolean(R.styleable.ConnectionView_singleLineWalkInfos, false))
                showEco = typedArray.getBoolean(R.styleable.ConnectionView_showEco, true)
                showTariffButton = typedArray.getBoolean(R.styleable.ConnectionView_showTariffButtonIfAvailable, false)
                addDepartureToWalkInfos = typedArray.getBoolean(R.styleable.ConnectionView_addDepartureToLineWalkInfos, true)
            } finally {
                // Recycling inside finally releases the TypedArray even when one of the attribute
                // reads throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * The lambda reads tariffLink when the click happens, not at registration, so it always passes
     * the link from the most recent setConnection; with a null listener a click does nothing.
     */
    open fun setTariffButtonClickListener(listener: TariffButtonClickListener?) {
        ViewUtils.setOnClickListener(tariffButton
        ) {
            listener?.onTariffButtonClick(tariffLink)
        }
    }

    /**
     * True only when all four checks pass: the showEco flag, a connection, a CO2 value of zero or
     * more, and the config switch, which defaults to true. For example, a CO2 value of -1 hides
     * the eco view.
     */
    val isEcoShown: Boolean
        get() = showEco && connection != null && connection!!.getEcoInfo().getCo2Value() >= 0 &&
                AppSettings.config.getBoolean("TRAVEL_INFOS_SHOW_CO2_DEFAULT", true)

    /**
     * Create the contentDescription for this view for the accessibility support.
     *
     * @return a CharSequence for the contentDescription the list element.
     */
    fun buildDescription(): CharSequence {
        // The empty return must come before any dereference of connection below, which is also the
        // path taken during construction.
        if (connection == null) return ""
        val sbDesc = SpannableStringBuilder()
        // The date is announced only when the showDate attribute made the date view visible.
        if (dateView!!.visibility == VISIBLE) {
            sbDesc.append(StringUtils.getNiceDate(context, connection!!.getDate(),
                    false, DateFormatType.DESCRIPTION)).append(" ")
        }

        // trip start information
        val firstConPoint = connection!!.getDepartureStop()
        val lastConPoint = connection!!.getArrivalStop()
        val timeFormatter = RealtimeFormatter(
            context)
        sbDesc.append(context
                .getString(de.talnolor.common.R.string.haf_descr_conn_trip_start,
                        timeFormatter.getTimeDescription(firstConPoint
                                .getDepartureTime(), firstConPoint.getRtDepartureTime()))).append(
                "; ")
        // The cancellation note sits between "; " and ". ", giving "<start time>; <cancelled>. "
        // when the first stop is fully or partially cancelled.
        if (firstConPoint.isCancelled() || firstConPoint.isPartiallyCancelled()) {
            sbDesc.append(context
                    .getString(de.talnolor.common.R.string.haf_descr_conn_trip_cancelled))
        }
        sbDesc.append(". ")
        // trip arrival information
        sbDesc.append(context
                .getString(de.talnolor.common.R.string.haf_descr_conn_trip_arrival,
                        timeFormatter.getTimeDescription(lastConPoint.getArrivalTime(),
                                lastConPoint.getRtArrivalTime()))).append("; ")
        if (lastConPoint.isCancelled() || lastConPoint.isPartiallyCancelled()) {
            sbDesc.append(context
                    .getString(de.talnolor.common.R.string.haf_descr_conn_trip_cancelled))
        }
        sbDesc.append(". ")

        // trip content information
        var hasProducts = false
        // The summary and detail texts come from travelInfoView, so they reflect the connection
        // that view was last built with.
        val travelInfo = travelInfoView.travelInfo
        if (travelInfo != null) {
            sbDesc.append(travelInfo.summaryDescription).append(". ")
        }
        // Sections whose formatted name is null or empty are skipped. The first kept name is
        // preceded by the products label and each later one by a comma, e.g. " <label> A, B;".
        // With no names, only the ";" is appended.
        for (section in connection!!.getSections()) {
            // announce the product names of the sections
            val productName = NameFormatter.format(section.getName())
            if (productName != null && productName != "") {
                if (!hasProducts) {
                    sbDesc.append(" ").append(
                            context.getString(de.talnolor.common.R.string.haf_descr_conn_trip_products))
                    hasProducts = true
                } else {
                    sbDesc.append(",")
                }
                sbDesc.append(" ").append(productName)
            }
        }
        sbDesc.append(";")

        // trip rideability
        if (!connection!!.isRideable()) {
            sbDesc.append(" ").append(
                    context.getString(de.talnolor.common.R.string.haf_descr_conn_trip_not_rideable))
        }

        // trip content matching request attributes
        val affirmatingJourney = ConnectionUtils.getAffirmingJourneyIndex(connection!!)
        // Only an index above zero is announced here, so an affirming journey in the first section
        // adds no sentence.
        if (affirmatingJourney > 0) {
            val affirmingConnectionPoint = connection!!.getSection(affirmatingJourney).getDepartureStop()
            // These three values fill the format arguments in order: departure stop name,
            // formatted section name, and departure time description.
            val args: Array<Any?> = arrayOf(affirmingConnectionPoint.getLocation().getName(),
                    NameFormatter.format(connection!!.getSection(affirmatingJourney).getName()),
                    timeFormatter.getTimeDescription(affirmingConnectionPoint.getDepartureTime(),
                            affirmingConnectionPoint.getRtDepartureTime()))
            sbDesc.append(" ").append(
                    context.getString(de.talnolor.common.R.string.haf_descr_conn_trip_starts_with_iv,
                            *args)).append("; ")
        }
        if (travelInfo != null) {
            sbDesc.append(travelInfo.detailDescription).append(". ")
        }
        val recTravelMsgAdpt = travelMessageAdapter
        if (recTravelMsgAdpt != null) {
            sbDesc.append(recTravelMsgAdpt.getDescription()).append("\n")
        }

        // Eco information
        if (isEcoShown && ecoView != null) {
            sbDesc.append(context.getString(de.talnolor.common.R.string.haf_descr_conn_trip_emissions,
                    ecoView!!.contentDescription)).append(". ")
        }

        // Messages attached to this view
        sbDesc.append("\n")
        val pushMessageAdapter = pushMessageAdapter
        if (pushMessageAdapter != null) {
            sbDesc.append(pushMessageAdapter.getDescription()).append("\n")
        }

        val upperMessageAdapter = upperMessageAdapter
        if (upperMessageAdapter != null) {
            sbDesc.append(upperMessageAdapter.getDescription()).append("\n")
        }

        // The tariff text is appended last, with no trailing separator.
        if (showTariffButton && tariffLink != null) {
            sbDesc.append(tariffLink!!.text)
        }
        return sbDesc
    }

    open fun setTravelInfosFixLinesCount(linesCount: Int) {
        travelInfoView.setFixLinesCount(linesCount)
    }

    /**
     * Sets the walk infos aligned in the view.
     *
     * @param walkInfoVisible true if walk infos should be shown, false if not
     */
    open fun setWalkInfoVisible(walkInfoVisible: Boolean) {
        // Stored so the next renderer created in setConnection starts with the same value.
        this.walkInfoVisible = walkInfoVisible

        if (walkInfoStartView != null) {
            walkInfoStartView!!.visibility = if (walkInfoVisible) VISIBLE else GONE
        }

        if (walkInfoEndView != null) {
            walkInfoEndView!!.visibility = if (walkInfoVisible) VISIBLE else GONE
        }

        if (infoRenderer != null) {
            infoRenderer!!.walkInfoVisible = walkInfoVisible
            // Rebuilding applies the new visibility at once instead of waiting for the next
            // setConnection.
            infoRenderer!!.build()
        }
    }

    /**
     * Sets the connection for this view.
     *
     * @param connection
     * connection for this view
     * @param crossingIndex
     * index passed on to the products view
     * @param showChangeRating
     * true to show the change rating icon
     */
    fun setConnection(request: SearchRequest?, connection: Connection, crossingIndex: Int,
        showChangeRating: Boolean, showRtMessages: Boolean, upperMessages: String?,
        travelMessages: String?, pushMessages: String?) {
        this.connection = connection
        this.showChangeRating = showChangeRating
        this.request = request

        val context = context
        val tariffInfo = connection.getTariffInfo()
        // No tariff info gives a null link. createLink may also return null, which is why the
        // configuration calls inside apply use safe calls.
        tariffLink = when {
            tariffInfo != null -> TariffLinkFactory.createLink(context, tariffInfo.getTariffData(), tariffInfo, connection).apply {
                this?.setConnection(connection)
                this?.setRequestParams(request)
            }
            else -> null
        }
        // The travel info view receives the connection first, but it is built only later, after
        // its message adapters have been set.
        travelInfoView.setConnection(connection)

        // prepare values for all fields
        if (ecoView != null && this.connection != null) {
            if (isEcoShown) {
                val resources = resources
                val co2Value = connection.getEcoInfo().getCo2Value()
                ecoView!!.visibility = VISIBLE
                // Values of 0.1 or more use the normal string and smaller ones the small-value
                // string; for example 0.05 picks haf_connection_eco_small and 2.3 picks
                // haf_connection_eco. Both strings are formatted with the raw value.
                ecoView!!.text = resources.getString(if (co2Value >= 0.1) R.string.haf_connection_eco else R.string.haf_connection_eco_small, co2Value)

                // A null rating becomes -1 and falls into the else branch, leaving icon id 0 (no
                // drawable) and an empty accessibility text.
                val rating = if (connection.getEcoInfo().getRating() != null) connection.getEcoInfo().getRating() else -1
                var iconResId = 0
                var accessibilityText = ""
                // Ratings 0 to 3 map to the max, high, medium and low CO2 icons and texts in that
                // order.
                when (rating) {
                    0 -> {
                        accessibilityText = resources
                                .getString(R.string.haf_descr_conn_eco_max)
                        iconResId = R.drawable.haf_attr_co2_max
                    }
                    1 -> {
                        accessibilityText = resources
                                .getString(R.string.haf_descr_conn_eco_high)
                        iconResId = R.drawable.haf_attr_co2_high
                    }
                    2 -> {
                        accessibilityText = resources
                                .getString(R.string.haf_descr_conn_eco_medium)
                        iconResId = R.drawable.haf_attr_co2_medium
                    }
                    3 -> {
                        accessibilityText = resources
                                .getString(R.string.haf_descr_conn_eco_low)
                        iconResId = R.drawable.haf_attr_co2_low
                    }
                    else -> {
                        // don't show a meaningful icon in unknown state
                    }
                }
                // setCompoundDrawablesWithIntrinsicBounds takes absolute left and right, so in
                // right-to-left layouts the icon is passed as the right drawable to keep it on the
                // leading side.
                if (AppUtils.isRtl(context)) {
                    ecoView!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0)
                } else {
                    ecoView!!.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
                }
                // This combined description is the value buildDescription later reads back for the
                // emissions sentence.
                ecoView!!.contentDescription = resources.getString(
                        R.string.haf_descr_conn_eco, accessibilityText, ecoView!!.text)
            } else {
                ecoView!!.contentDescription = ""
                ecoView!!.visibility = GONE
            }
        }
        // walkInfoVisible is copied before build() so that the first build already respects it;
        // the connection property is assigned only after that build.
        infoRenderer = ConnectionInfoRenderer(context, this, connection, request, addDepartureToWalkInfos).apply {
            this.walkInfoVisible = this@ConnectionView.walkInfoVisible
            build()
            this.connection = connection
        }

        // Giving both stop-time rows the products view's minimum bar height keeps the times level
        // with the bars.
        products?.run {
            setConnection(connection, crossingIndex)
            val itemHeight = minimumBarHeight
            this@ConnectionView.findViewById<View>(R.id.stoptime_departure).minimumHeight = itemHeight
            this@ConnectionView.findViewById<View>(R.id.stoptime_arrival).minimumHeight = itemHeight
        }

        // An upper adapter is created only when both a message key and the list view exist; the
        // push branch below follows the same rule.
        if (upperMessages != null && upperMessageList != null) {
            val resProvider = MessageMappings.getInstance(context)
            upperMessageAdapter = SectionViewAdapter(context,
                    resProvider.getContainer(upperMessages), connection, false).also {
                upperMessageList!!.setAdapter(it)
            }
        }
        if (travelMessages != null) {
            val resProvider = MessageMappings.getInstance(context)
            travelMessageAdapter = SectionViewAdapter(context, resProvider.getContainer(travelMessages), connection, false)
            // The same container key yields both a text adapter and an icon adapter, and both go
            // to the travel info view.
            val iconAdapter = MessageIconAdapterImpl(getContext(), resProvider.getContainer(travelMessages), connection)
            travelInfoView.setMessageIconAdapters(travelMessageAdapter, iconAdapter)
        }
        if (pushMessages != null && pushMessageList != null) {
            val resProvider = MessageMappings.getInstance(context)
            pushMessageAdapter = SectionViewAdapter(context, resProvider.getContainer(pushMessages), connection, false).also {
                pushMessageList!!.setAdapter(it)
            }
        }
        if (this@ConnectionView.connection != null) {
            // fill in the actual data
            travelInfoView.build()

            // check whether the first departure and last arrival
            // station are actually special
            // to avoid showing everything otherwise
            val departureAt = ConnectionUtils.getAffirmingJourneyIndex(connection) // departure station from affirming journey
            // Both indices come from the same call and so hold the same value; the stop names
            // below are therefore the departure and arrival of one section.
            val arrivalAt = ConnectionUtils.getAffirmingJourneyIndex(connection) // arrival station from affirming journey

            if (infoRenderer != null) {
                // This second build runs after the travel info view has been built and the
                // adapters set.
                infoRenderer!!.build()
            }
            // The date shown combines the connection date with the departure stop's planned
            // departure time.
            ViewUtils.setText(dateView, StringUtils.getNiceDate(context,
                    connection.getDate().withTime(connection.getDepartureStop().getDepartureTime()), false, DateFormatType.NORMAL))
            // An index of -1 hides both stop views.
            if (departureAt != -1 && arrivalAt != -1) {
                var doShowStops = true
                // Because both indices are equal, this holds only for a one-section connection
                // with index 0. The stops are then hidden when there is no request, or when the
                // request's start and target are either null or carry the same names as the
                // section's stops.
                if (departureAt == 0 && arrivalAt == connection.getSectionCount() - 1) {
                    if (this.request == null) {
                        doShowStops = false
                    } else {
                        // hide the stops when the request already contains the same locations as the connection bounds
                        if (this.request!!.start == null || this.request!!.start.getName() == connection.getSection(departureAt).getDepartureStop().getLocation().getName()) {
                            if (this.request!!.target == null || this.request!!.target.getName() == connection.getSection(arrivalAt).getArrivalStop().getLocation().getName()) {
                                // Reached only when both ends match the request or are unset, so
                                // showing the stop names would add nothing.
                                doShowStops = false
                            }
                        }
                    }
                }

                if (doShowStops) {
                    ViewUtils.setText(firstStopView, connection.getSection(departureAt).getDepartureStop().getLocation().getName())
                    ViewUtils.setText(lastStopView, connection.getSection(arrivalAt).getArrivalStop().getLocation().getName())
                } else {
                    firstStopView?.visibility = GONE
                    lastStopView?.visibility = GONE
                }
            } else {
                firstStopView?.visibility = GONE
                lastStopView?.visibility = GONE
            }
            if (sotHintView != null) {
                // A connection with this exact id gets the master heading; every other id gets the
                // alternatives heading.
                if ("MASTERCON-0" == connection.getId()) {
                    sotHintView?.setText(R.string.haf_sot_master_head)
                } else {
                    sotHintView?.setText(R.string.haf_sot_alternatives_head)
                }
            }
            if (productsTextView != null) {
                val products = StringBuilder()
                // The filter keeps JOURNEY and WALK sections that are ProductConSection, and
                // indexes count only the kept ones. The separator therefore goes before every kept
                // section except the first, e.g. "A - B - C".
                connection.getSections().filter {
                    (it.type == ConSectionType.JOURNEY || it.type == ConSectionType.WALK) && it is ProductConSection
                }.forEachIndexed { index, section ->
                    when (section) {
                        is ProductConSection -> {
                            products.append(if (index > 0) " - " else "")
                            products.append(section.getJourney().getProduct().getName())
                        }
                    }
                }
                productsTextView?.text = products.toString()
            }

            if (dayChangeView != null) {
                val arrival = connection.getArrivalStop().getArrivalTime()
                // minutes above 59 count as an additional hour
                val extraHours = arrival % 100 / 60
                val days = (extraHours * 100 + arrival - extraHours * 60) / 2400
                if (days > 0) {
                    // The plural form and its number argument both use the computed day count.
                    val dayChangeStr = "+" + context.resources.getQuantityString(R.plurals.haf_plural_days, days, days)
                    dayChangeView?.text = dayChangeStr
                } else {
                    dayChangeView?.text = ""
                }
            }

            // Show the change rating icon
            if (sotIconView != null && showChangeRating) {
                val guessRating = connection.getChangeRating()
                // A null rating or any value not listed falls to the no-info icon.
                val iconResId = when (guessRating) {
                    ChangeRating.GUARANTEED -> R.drawable.haf_sot_change_guaranteed
                    ChangeRating.REACHABLE -> R.drawable.haf_sot_change_reachable
                    ChangeRating.UNLIKELY -> R.drawable.haf_sot_change_unlikely
                    ChangeRating.IMPOSSIBLE -> R.drawable.haf_sot_change_impossible
                    else -> R.drawable.haf_sot_change_noinfo
                }
                val drawable = IconLoader.Drawables.get(context, iconResId)
                sotIconView?.setImageDrawable(drawable)
                sotIconView?.visibility = VISIBLE
            }

            // The instruction needs a SOT status on the connection and a request that carries a
            // SOT context; otherwise the view is left as it was.
            if (sotInstructionView != null && connection.getSotStatus() != null && request != null && request!!.sotContext != null) {
                val status = connection.getSotStatus()
                // Being in the train or at an already passed stop both lead to a "continue in"
                // instruction with the journey name.
                if (status.getMode() == SotMode.IN_TRAIN || status.getMode() == SotMode.AT_PASSED_STOP) {
                    sotInstructionView?.text = context.resources.getString(R.string.haf_sot_continue_in, status.getJourneyName())
                    sotInstructionView?.visibility = VISIBLE
                } else if (status.getMode() == SotMode.AT_CHANGE_STOP) {
                    // The change stop name is preferred and the change target name is the
                    // fallback. When both are null, neither the text nor the visibility is
                    // changed.
                    val boardAt = if (status.getChangeStopName() != null) status.getChangeStopName() else if (status.getChangeTargetName() != null) status.getChangeTargetName() else null
                    if (boardAt != null) {
                        sotInstructionView?.text = context.resources.getString(R.string.haf_sot_change_at, boardAt)
                        sotInstructionView?.visibility = VISIBLE
                    }
                } else {
                    sotInstructionView?.visibility = GONE
                }

            }

            // The local copy allows a smart cast to non-null for the uses below.
            val tILink = tariffLink
            if (showTariffButton && tILink != null) {
                ViewUtils.setVisible(tariffDivider, true)
                ViewUtils.setVisible(tariffButton, true)
                tariffButton!!.text = tILink.text
                // The end drawable is looked up by the link's icon name with a "haf_" prefix; the
                // relative variant places it on the trailing side in both text directions.
                tariffButton!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        context.getDrawableByName("haf_" + tILink.iconName), null)
            } else {
                ViewUtils.setVisible(tariffDivider, false)
                ViewUtils.setVisible(tariffButton, false)
            }

            // Built last so that every view, adapter and eco description it reads is already
            // filled.
            contentDescription = buildDescription()
        }
    }

    /**
     * Wrapper for setConnection without the change rating.
     *
     * @param connection
     * connection for this view
     */
    fun setConnection(request: SearchRequest?, connection: Connection) {
        // Passes crossing index -1, no change rating, true for real-time messages and no message
        // keys, so no message adapters are created on this path.
        setConnection(request, connection, -1, false, true, null, null, null)
    }

    fun setSotHintVisible(visible: Boolean) {
        ViewUtils.setVisible(sotHintView, visible)
    }

    open fun setTextWalkInfosSingleLine(textWalkInfosSingleLine: Boolean) {
        // Single-line mode limits both walk info views to one line with an ellipsis at the end;
        // the other mode restores unlimited lines and removes the ellipsis.
        if (textWalkInfosSingleLine) {
            if (walkInfoStartView != null) {
                walkInfoStartView!!.maxLines = 1
                walkInfoStartView!!.ellipsize = TextUtils.TruncateAt.END
            }
            if (walkInfoEndView != null) {
                walkInfoEndView!!.maxLines = 1
                walkInfoEndView!!.ellipsize = TextUtils.TruncateAt.END
            }
        } else {
            if (walkInfoStartView != null) {
                walkInfoStartView!!.maxLines = Integer.MAX_VALUE
                walkInfoStartView!!.ellipsize = null
            }
            if (walkInfoEndView != null) {
                walkInfoEndView!!.maxLines = Integer.MAX_VALUE
                walkInfoEndView!!.ellipsize = null
            }
        }
    }

    companion object {
        const val NO_ROW = 0
    }
}
