/*
 * Renders one station board row that groups several journeys. The row inflates its layout once,
 * keeps a StationBoardJourneyInfo state object, and redraws everything from it in updateContent.
 * Callers either push raw entries through setEntries or replace the state through setViewModel,
 * and both finish by calling updateContent. updateContent fills in the platform, direction, arrow,
 * product icon, line badge and time. It rebuilds the message adapter only when the current journey
 * changes, then assembles a spoken content description from the same state.
 */
package de.talnolor.location.stationtable.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.model.StationTableEntry
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import kotlinx.datetime.LocalDateTime
import talnolor.MessageMappings
import talnolor.SectionViewAdapter
import talnolor.StationBoardJourneyInfo
import talnolor.TransportDescriptions

open class StationTableEntryGroupedView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Each view is null when the inflated layout lacks that id, so every use below checks for null
     * first.
     */
    val lineNameView: ProductSignetView?
    val arrowView: TextView?
    val directionView: TextView?
    val anabstationView: TextView?
    val platformView: TextView?
    val productIconView: ImageView?
    val timeView: TextView?
    val upperMessageList: CustomListView?
    var adapter: SectionViewAdapter? = null
    /**
     * This initializer runs before init and before any subclass fields are initialized, so an
     * override of createViewModel must not rely on them.
     */
    private var viewModel: StationBoardJourneyInfo = createViewModel()

    init {
        // Inflates with attachToRoot set to true, so the ids below resolve as children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.haf_view_stationtable_entry_grouped, this, true)
        lineNameView = findViewById<ProductSignetView>(R.id.text_line_name)
        arrowView = findViewById<TextView>(R.id.text_arrow)
        directionView = findViewById<TextView>(R.id.text_direction)
        anabstationView = findViewById<TextView>(R.id.text_anabstation)
        platformView = findViewById<TextView>(R.id.text_platform)
        productIconView = findViewById<ImageView>(R.id.image_product_icon)
        timeView = findViewById<TextView>(R.id.text_time)
        upperMessageList = findViewById<CustomListView>(R.id.rt_connection_upper_message_list)
    }

    @SuppressLint("RtlHardcoded")
    fun updateContent() {
        val info = viewModel ?: return

        if (platformView != null) {
            // The platform is shown only when the state holds non-empty platform text.
            ViewUtils.setTextAndVisible(platformView, info.platform, !TextUtils.isEmpty(info.platform))

            // Set color of platform text
            platformView.setTextColor(
                    viewModel.run {
                        val currentJourney = getCurrentJourney()
                        // hasPlatformChange is null safe
                        val hasPlatformChange = if (currentJourney == null) false else if (departure) currentJourney.stop.hasDeparturePlatformChange() else currentJourney.stop.hasArrivalPlatformChange()
                        context.getColor(if (hasPlatformChange) de.talnolor.common.R.color.haf_platform_changed else de.talnolor.common.R.color.haf_text_normal)
                    }
            )
        }

        if (directionView != null) {
            directionView.maxLines = viewModel.maxLines
            directionView.ellipsize = viewModel.ellipsize
            // The direction comes from the current journey; when there is no current journey, the
            // text is cleared to null.
            directionView.text = viewModel.getCurrentJourney()?.let { journey -> StringUtils.getJourneyDirection(viewModel.context, journey.journey, viewModel.departure) }

            // Right gravity is set only for right-to-left layouts; otherwise the gravity from the
            // layout is left as it is.
            if (AppUtils.isRtl(context)) {
                directionView.gravity = Gravity.RIGHT
            }
        }

        // The arrow points right for departures and left for arrivals.
        ViewUtils.setText(arrowView, viewModel.let { state -> state.context.getString(if (state.departure) de.talnolor.common.R.string.haf_arrow_right else de.talnolor.common.R.string.haf_arrow_left) })
        // The departure station line is visible only while the state is in scrolling mode.
        anabstationView?.let { ViewUtils.setTextAndVisible(anabstationView, viewModel.getDepartureStationText(), info.scrolling) }
        productIconView?.setImageBitmap(viewModel.getCurrentJourney()?.let { product -> ProductResourceProvider(viewModel.context, product.journey).getBitmap(viewModel.maxIconHeight) })
        // The icon is hidden whenever the current journey yields no bitmap at maxIconHeight.
        ViewUtils.setVisible(productIconView, viewModel.getCurrentJourney()?.let { product -> ProductResourceProvider(viewModel.context, product.journey).getBitmap(viewModel.maxIconHeight) } != null)
        lineNameView?.setProductAndVisibility(viewModel.getCurrentJourney()?.journey?.product)

        if (timeView != null) {
            // Setting the same layout params again requests a fresh layout pass before the posted
            // runnable runs.
            timeView.setLayoutParams(timeView.layoutParams)

            // The time text needs the measured width, so it is built after layout. If padding
            // leaves no room, the update is skipped; for example, a 40 px width with 20 px padding
            // on each side gives 0.
            timeView.post {
                if (timeView.width - timeView.paddingRight - timeView.paddingLeft > 0) {
                    timeView.text = viewModel.buildText(timeView.paint, timeView.width)
                }
            }
        }

        val currentJourney = viewModel.getCurrentJourney()
        if (upperMessageList != null && currentJourney != null) {

            // Compares the journey by identity, so an unchanged journey keeps its adapter, its
            // list visibility and the stored message text.
            if (adapter == null || adapter!!.sectionFilter !== viewModel.getCurrentJourney()) {
                adapter = createAdapter(currentJourney)

                // When there are messages, the list and its divider are shown and the adapter's
                // accessibility text is stored for the description below. Without messages, both
                // are hidden and that text is cleared.
                if (adapter!!.itemCount > 0) {
                    upperMessageList.setAdapter(adapter)
                    upperMessageList.setVisibility(View.VISIBLE)
                    ViewUtils.setVisible(findViewById<View>(R.id.rt_upper_message_list_divider), true)
                    viewModel.text = adapter?.buildAccessibilityText()
                } else {
                    upperMessageList.setVisibility(View.GONE)
                    ViewUtils.setVisible(findViewById<View>(R.id.rt_upper_message_list_divider), false)
                    viewModel.text = null
                }
            }

        }

        // Building content description
        val contentDescriptionText: SpannableStringBuilder? = run {
            val replaceFormat = viewModel.context.getString(de.talnolor.common.R.string.haf_format_stationlist_minuten)
            // The minutes format inside the delay text is replaced by its spoken word, padded with
            // a space on each side.
            val replaceString = " " + viewModel.context.getString(de.talnolor.common.R.string.haf_descr_stationlist_minuten) + " "
            val state = viewModel
            val journey = state.getCurrentJourney()

            // With no current journey, the row's content description is cleared to null.
            if (journey == null) return@run null
            val stop = journey.stop
            val lineName = TransportDescriptions.findMatchingProductName(state.context, journey.stop.location, journey)
            val destination = TransportDescriptions.describeDirection(state.context, journey.journey, state.departure)

            // The platform phrase is added only when the state has platform text, and it is
            // followed by a space.
            val platform = if (!TextUtils.isEmpty(state.platform)) StringUtils.getPlatformDescription(state.context, journey.stop, state.departure) + " " else ""

            val departureOrArrival = if (state.departure) de.talnolor.common.R.string.haf_descr_stationlist_departures else de.talnolor.common.R.string.haf_descr_stationlist_arrivals


            // Called without a paint and with width 0, unlike the on-screen call that passes the
            // time view's paint and width.
            val delayString = state.buildText(null, 0).toString().replace(replaceFormat, replaceString)

            val contentDesc = state.context.resources.getString(
                    de.talnolor.common.R.string.haf_descr_stationtable_product_entry,
                    lineName,
                    destination,
                    platform + " " +
                            (if (stop.hasArrivalPlatformChange() || stop.hasDeparturePlatformChange()) state.context.getString(de.talnolor.common.R.string.haf_descr_conn_connection_platform_changed) else "") +
                            " ",
                    state.getDepartureStationText(),
                    state.context.getString(departureOrArrival), delayString)

            val spannableStringBuilder = SpannableStringBuilder(contentDesc)

            // A cancelled departure or arrival adds the cancellation phrase after the formatted
            // description.
            if (stop.isDepartureCanceled || stop.isArrivalCanceled) {
                spannableStringBuilder.append(state.context.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled))
            }

            // This may be message text kept from an earlier pass, because the adapter step does
            // not run when the journey is unchanged.
            val messages = viewModel.text
            if (messages != null) {
                spannableStringBuilder.append(messages)
            }

            if (viewModel.hasImages) {
                spannableStringBuilder.append(state.context.getString(de.talnolor.common.R.string.haf_descr_messaging_compact))
                // The flag is cleared once its note has been added, so later updates leave the
                // note out unless something sets the flag again.
                viewModel.hasImages = false
            }
            spannableStringBuilder
        }
        this.contentDescription = contentDescriptionText
    }

    /**
     * Open factory for the row state, called during construction.
     */
    open fun createViewModel(): StationBoardJourneyInfo {
        return StationBoardJourneyInfo(context)
    }

    open fun createAdapter(journey: StationTableEntry): SectionViewAdapter {
        val context = context
        // Builds the adapter from the StationBoardJourney message container for the given journey.
        return SectionViewAdapter(context, MessageMappings.getInstance(context).getContainer("StationBoardJourney"), journey, false)
    }

    fun setEntries(journeys: List<StationTableEntry>, isDeparture: Boolean, isCountdown: Boolean, selectedIndex: Int, dayFilter: LocalDateTime?, isScrolling: Boolean) {
        // Copies the list so that later changes to the caller's list do not reach the state; the
        // row is then redrawn.
        viewModel.journeys = ArrayList(journeys)
        viewModel.departure = isDeparture
        viewModel.setCountdownMode(isCountdown)
        viewModel.selectedIndex = selectedIndex
        viewModel.dayFilter = dayFilter
        viewModel.scrolling = isScrolling

        updateContent()
    }

    open fun setViewModel(viewModel: StationBoardJourneyInfo) {
        // Replacing the state discards everything set earlier through setEntries, including the
        // cached hasImages flag.
        this.viewModel = viewModel
        updateContent()
    }
}
