/*
 * Builds the map flyout for one selected journey. The footer holds the product signet, direction
 * text, product icon, HIM hint and follow button, and the header holds the details button. An
 * optional content view lists the previous and next stop. Once the flyout is added, it wires a
 * recenter button from the map content, which reloads the journey and zooms to the bounds of its
 * located stops. It also observes follow mode and the map load. setMapFocus switches follow
 * through the camera controller, and closing hands the journey back to that controller and, on
 * reset, requests the route view again.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postEventValue
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.NearbyJourneyParams
import kotlin.Result
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.model.Journey
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.launch

/**
 * providerRes supplies the per-journey settings that init reads once; followTrainHandler receives
 * every follow and zoom change this flyout makes.
 */
class TrainFlyoutViewProvider(
    context: Context,
    private val mapViewModel: MapViewModel,
    private val mapComponent: MapComponent,
    private val journeyConfig: LiveMapOptions?,
    private val journeyParams: NearbyJourneyParams,
    providerRes: MarkerState,
    private val followTrainHandler: MapCameraController,
    private val basicMapContent: BasicMapContent
) : FlyoutProvider(context) {
    private var isRecenterEnabled = false
    private var recenteredJourney: Journey? = null
    /**
     * Recomputed by updateStopInfo and read by isHeaderEnabled; it stays false when station infos
     * are off, because updateStopInfo then returns early.
     */
    private var hasPrevAndNextStop = false
    /**
     * These four views are looked up from basicMapContent in onFlyoutAdded, so they are null
     * before that and every use goes through safe calls.
     */
    private var recenterButtonLayout: ConstraintLayout? = null
    private var recenterButton: MaterialButton? = null
    /**
     * The button's original icon, saved so it can be put back after centerOnJourney swaps in a
     * transparent drawable.
     */
    private var recenterButtonIcon: Drawable? = null
    private var loadProgress: ProgressBar? = null
    override val displayMode = FlyoutDisplayMode.JOURNEY
    override val fragment: androidx.fragment.app.Fragment? = null
    private val journey = journeyParams.journey
    /**
     * Taken from the provider settings in init, or 0 when there are none; used as the zoom floor
     * when follow is switched off.
     */
    private val minZoomLevel: Int
    /**
     * Wraps the journey reload in centerOnJourney; onClosed calls cancel on it.
     */
    private val recenterRunner = ControlledRunner<Result<Journey>>()
    override val headerView = View.inflate(context, R.layout.haf_flyout_train_buttonbar, null)
    /**
     * Filled once at construction: the signet and direction text come from the journey's product,
     * and the name view is hidden when the direction is empty.
     */
    override val footerView = View.inflate(context, R.layout.haf_flyout_train_header, null)
        .also {
            //set product icon
            val signet = it.findViewById<ProductSignetView>(R.id.view_map_flyout_train_signet)
            signet?.setProductAndVisibility(journey.journey.product)

            //set product name
            val name = it.findViewById<TextView>(R.id.text_map_flyout_train_name)
            name?.let {view ->
                view.text = StringUtils.getJourneyDirection(context, journey.journey, true)
                // Accessibility text built from the product name and direction.
                view.contentDescription = context.resources.getString(
                    R.string.haf_descr_map_livemap_flyout_journey, journey.journey.product.name,
                    journey.journey.getDirection()
                )
            }
            ViewUtils.setVisible(name, !TextUtils.isEmpty(journey.journey.getDirection()))
        }
    /**
     * Resolved on first access, which already happens in init.
     */
    private val followButtonLazy = lazy {
        footerView.findViewById<View?>(R.id.image_map_flyout_train_follow)
    }
    /**
     * The header is offered only when the stop content has both a previous and a next stop.
     */
    override val isHeaderEnabled: Boolean
        get() = hasPrevAndNextStop
    /**
     * Returned by createView and filled by updateStopInfo only when station infos are enabled.
     */
    private val contentView = View.inflate(context, R.layout.haf_flyout_train_content, null)

    init {
        // With null settings there is no HIM hint, the minimum zoom falls back to 0 and no product
        // image is set.
        val providerSettings = providerRes.getProviderSettings(journey.journey)
        // The HIM icon is shown only for journeys that are not base journeys and whose settings
        // request the hint.
        val hasHim = providerSettings?.drawHimHint == true && !journey.isBase
        minZoomLevel = providerSettings?.minZoomlevel ?: 0

        //set product image
        providerSettings?.let { providerRes.getSmallBitmap(it, journey, false) }?.let { productState ->
            footerView.findViewById<ImageView>(R.id.image_map_flyout_train_icon)?.let {
                // A resource id takes precedence; the bitmap is used only when the id is 0, and
                // with neither the inflated image stays.
                if (productState.resId != 0) {
                    it.setImageResource(productState.resId)
                } else if (productState.bitmap != null) {
                    it.setImageBitmap(productState.bitmap)
                }
            }
        }

        // set HIM icon
        footerView.findViewById<View>(R.id.image_map_flyout_train_him)?.let {
            it.visibility = if (hasHim) View.VISIBLE else View.GONE
            // Both the HIM icon and the details button open journey details through the same
            // listener type.
            it.setOnClickListener(RouteDetailsClickListener())
        }

        //show details button
        val moreButton = headerView.findViewById<View>(R.id.image_map_flyout_train_more)
        moreButton?.setOnClickListener(RouteDetailsClickListener())
        // The details button stays visible when journeyConfig is null, because null != true.
        ViewUtils.setVisible(moreButton, journeyConfig?.hideRouteDetailsButton != true)

        //show follow button only if follow is enabled
        followButtonLazy.value?.let {
            // Without follow support the button is removed from the layout instead of being left
            // without a click action.
            if (followTrainHandler.isFollowEnabled) {
                it.setOnClickListener { followJourney() }
            } else {
                it.visibility = View.GONE
            }
        }

        // Sets the stop rows and hasPrevAndNextStop at construction; onShown refreshes them later.
        updateStopInfo()
    }

    /**
     * Returns null when journeyConfig is missing or station infos are off, so no content view is
     * added.
     */
    override fun createView(container: ViewGroup): View? =
        if (journeyConfig?.stationInfos == true) contentView else null

    /**
     * The recenter button lives in the map content rather than in this flyout's views, so it is
     * found only once the flyout is added; its icon is captured here before centerOnJourney
     * replaces it.
     */
    override fun onFlyoutAdded(owner: LifecycleOwner) {
        super.onFlyoutAdded(owner)
        recenterButtonLayout = basicMapContent.findViewById(R.id.livemap_recenter_button)
        recenterButton = recenterButtonLayout?.findViewById(R.id.recenter_journey_button)
        recenterButtonIcon = recenterButton?.icon
        loadProgress = recenterButtonLayout?.findViewById(R.id.progress_load_journey)
        // A manual recenter clears the centerOnJourneyMyRouteRequest flag only after a successful
        // zoom request.
        recenterButton?.setOnClickListener { centerOnJourney(ResetFlagCallback(this)) }
        // Any follow mode value, true or false, sets isRecenterEnabled; only null clears it.
        mapViewModel.followMode.observe(owner, Observer { showJourneyState(it) })
        mapComponent.runWhenMapIsLoaded { onMapLoaded() }
    }

    /**
     * The request flag is cleared and the reload runner cancelled before the camera controller
     * gets this journey back as its zoom target.
     */
    override fun onClosed(isDeselect: Boolean, isReset: Boolean) {
        super.onClosed(isDeselect, isReset)
        mapViewModel.isCenterOnJourneyMyRouteRequested.updateValue(false)
        recenterRunner.cancel()
        mapViewModel.removeFromMap(recenteredJourney)
        recenteredJourney = null
        followTrainHandler.zoomTo(
            if (journey == null) null
            else MapCameraController.ZoomTarget(
                journey
            )
        )
        // On reset, the journey parameters are posted so the route view is requested again.
        if (isReset) {
            mapViewModel.showMyRouteRequest.postEventValue(journeyParams)
        }
    }

    override fun onShown() {
        // Stop rows are rebuilt from the journey each time the flyout is shown.
        updateStopInfo()
    }

    /**
     * Swaps the button icon for a spinner while the journey is reloaded to get its bounds; once the
     * load finishes the spinner is hidden and the icon restored, and every failure path also resets
     * the centre state.
     */
    private fun centerOnJourney(c: SuccessCallback) {
        // The transparent drawable hides the icon while the progress bar is visible over the
        // button.
        recenterButton?.icon = context.getDrawable(R.drawable.haf_transparent_background_checkable)
        loadProgress?.visibility = View.VISIBLE

        lifecycleScope.launch {
            val loadedJourney: Result<Journey> = recenterRunner.cancelPreviousThenRun {
                val loader = ProductLoader(context)
                loader.loadProduct(journey.journey)
            }
            // Spinner and icon are reset before the result is checked, so both success and failure
            // end with the normal button.
            loadProgress?.visibility = View.GONE
            recenterButton?.icon = recenterButtonIcon

            // Stops without a geoPoint are dropped, so for three stops where one has no position
            // the bounds cover two points. A null stop list, no stops or no located stops all end
            // in the failure path below.
            if (loadedJourney.isSuccess) {
                // The journey's bounds are those of its stops' positions.
                val boundingBox = loadedJourney.getOrThrow().stops?.stops
                    ?.mapNotNull { it.location.geoPoint }?.takeIf { it.isNotEmpty() }
                if (boundingBox == null) {
                    recenterButton?.icon = recenterButtonIcon
                    mapViewModel.resetCenterState()
                    mapViewModel.postMessage(R.string.haf_recenter_vehicle_fail)
                    return@launch
                }

                // Animates to the stop bounds and passes the current float zoom along; the
                // callback runs only after this request is made.
                mapViewModel.zoomTo(
                    ZoomPositionBuilder()
                        .setBoundsValue(*boundingBox.toTypedArray())
                        .setIsAnimated(true)
                        .setZoomValue(mapViewModel.floatZoomLiveData.value)
                )

                // From setMapFocus this enables follow; from the recenter button it clears the
                // request flag.
                c.onSuccess()
            } else {
                recenterButton?.icon = recenterButtonIcon
                mapViewModel.resetCenterState()
                mapViewModel.postMessage(R.string.haf_recenter_vehicle_fail)
            }
        }
    }

    /**
     * True starts following this journey; false ends follow but keeps a minimum zoom for it.
     */
    fun setMapFocus(enabled: Boolean) {
        if (enabled) {
            //enable
            val f = object : SuccessCallback {
                override fun onSuccess() {
                    followTrainHandler.enableOperations(
                        if (journey == null) null
                        else MapCameraController.ZoomTarget(
                            journey
                        )
                    )
                }
            }
            // Both null and false lead to centering first, and follow is enabled only if that
            // reload succeeds and the journey has located stops.
            if (mapViewModel.followMode.value == true) {
                // if we are already following anything,
                // call the function that enables follow
                f.onSuccess()
            } else {
                // otherwise center on the journey first, which enables follow on success
                centerOnJourney(f)
            }
        } else {
            // disable follow so that subsequent operations operate on disabled follow
            followTrainHandler.zoomTo(null)

            // then keep at least the minimum zoom level for journeys
            followTrainHandler.enableZoomOperations(
                if (journey == null) null
                else MapCameraController.ZoomTarget(
                    journey
                ),
                minZoomLevel
            )
        }
    }

    /**
     * Shows or hides the previous and next stop rows in contentView and sets hasPrevAndNextStop;
     * it does nothing when journeyConfig is null or station infos are off.
     */
    fun updateStopInfo() {
        // no need to call this method, if this view is not available, because the xml is not included in the view tree
        if (journeyConfig == null || !journeyConfig.stationInfos)
            return

        val journey = this.journey
        val prevStop = journey.previousStop
        val nextStop = journey.nextStop
        val view = contentView
        // Each connecting line shows only when its stop exists, and the divider needs both.
        ViewUtils.setVisible(view.findViewById<View>(R.id.view_train_flyout_prev_stop_line), prevStop != null)
        ViewUtils.setVisible(view.findViewById<View>(R.id.view_train_flyout_next_stop_line), nextStop != null)
        ViewUtils.setVisible(
            view.findViewById<View>(R.id.view_train_flyout_divider_line),
            prevStop != null && nextStop != null
        )
        hasPrevAndNextStop = prevStop != null && nextStop != null
        val context = this.context

        prevStop?.let {
            val nameView = view.findViewById<TextView>(R.id.textview_train_flyout_prev_stop_name)
            ViewUtils.setText(nameView, it.location.name)
            // The departure row shows unless the departure is canceled, and only when there is a
            // time or a platform to display.
            val showPrevTime = !it.isDepartureCanceled && (it.departureTime != null || it.departurePlatform != null)
            val showPrevTimeTitle =
                view.findViewById<TextView>(R.id.textview_train_flyout_prev_stop_dep)
            ViewUtils.setVisible(showPrevTimeTitle, showPrevTime)
            val showPrevTimeTime =
                view.findViewById<StopTimeView>(R.id.textview_train_flyout_prev_stop_time)
            ViewUtils.setVisible(showPrevTimeTime, showPrevTime)
            if (showPrevTimeTime != null && showPrevTime) {
                // Passed true here and for the next stop's departure row, and false for its
                // arrival row.
                showPrevTimeTime.setStop(it, journey.journeyDate, true)
            }
            // Set only when all three views exist; it reuses the displayed name and the time
            // view's text.
            if (nameView != null && showPrevTimeTitle != null && showPrevTimeTime != null) {
                nameView.contentDescription = context.resources.getString(
                    R.string.haf_descr_map_flyout_previous_stop,
                    nameView.text,
                    showPrevTimeTime.text
                )
            }
        }
        nextStop?.let {
            // next stop
            val nameView = view.findViewById<TextView>(R.id.textview_train_flyout_next_stop_name)
            ViewUtils.setText(nameView, it.location.name)
            // Same rule as the previous stop, applied to arrival data.
            val showNextTime = !it.isArrivalCanceled && (it.arrivalTime != null || it.arrivalPlatform != null)
            val showNextTimeTitle =
                view.findViewById<TextView>(R.id.textview_train_flyout_next_stop_arr)
            ViewUtils.setVisible(showNextTimeTitle, showNextTime)
            val showNextTimeTime =
                view.findViewById<StopTimeView>(R.id.textview_train_flyout_next_stop_arr_time)
            ViewUtils.setVisible(showNextTimeTime, showNextTime)
            showNextTimeTime?.setStop(it, journey.journeyDate, false)

            // dep info
            var showDepTime =
                !it.isDepartureCanceled && (it.departureTime != null || it.departurePlatform != null)
            // With the config flag on, the departure row is hidden when arrival and departure
            // agree in planned and real time, planned and real platform, platform change and
            // approximate delay. For example, arriving and departing at 10:02 on the same platform
            // shows a single time.
            if (showDepTime && showNextTime && MainConfig.instance.getBoolean(
                    "STOP_DISPLAY_ONLY_ONE_TIME_IF_THE_SAME",
                    false)
                && it.arrivalTime == it.departureTime && it.rtArrivalTime == it.rtDepartureTime
                && it.arrivalPlatform == it.departurePlatform && it.rtArrivalPlatform == it.rtDeparturePlatform
                && it.hasArrivalPlatformChange == it.hasDeparturePlatformChange
                && it.hasArrivalApproxDelay == it.hasDepartureApproxDelay) {
                showDepTime = false; // if the arrival time matches the departure time and the track matches
            }
            val showNextDepTitle =
                view.findViewById<TextView>(R.id.textview_train_flyout_next_stop_dep)
            ViewUtils.setVisible(showNextDepTitle, showDepTime)
            val showNextDepTime =
                view.findViewById<StopTimeView>(R.id.textview_train_flyout_next_stop_dep_time)
            ViewUtils.setVisible(showNextDepTime, showDepTime)
            // Filled with departure data even when the row is hidden.
            showNextDepTime?.setStop(it, journey.journeyDate, true)
            // Built from the arrival time view, not the departure view.
            if (nameView != null && showNextTimeTitle != null && showNextTimeTime != null) {
                nameView.contentDescription = context.resources.getString(
                    R.string.haf_descr_map_flyout_next_stop,
                    nameView.text,
                    showNextTimeTime.text
                )
            }
        }
    }

    private fun followJourney() {
        // The follow button always tries to turn follow on and never off.
        setMapFocus(true)
    }

    private fun showJourneyState(followMode: Boolean?) {
        isRecenterEnabled = followMode != null
    }

    private fun onMapLoaded() {
        isRecenterEnabled = true
    }

    /**
     * A fun interface so that callers may pass a lambda; centerOnJourney calls onSuccess only
     * after issuing a zoom.
     */
    fun interface SuccessCallback {
        fun onSuccess()
    }

    /**
     * Posts the journey as a details navigation event and tracks the press.
     */
    private inner class RouteDetailsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            //start journey details
            mapViewModel.gotoJourneyDetailsRequest.postEventValue(journey.journey)
            Webbug.trackEvent("mapflyout-routedetails-pressed")
        }
    }

    /**
     * Holds the provider explicitly because it is not an inner class; used by the recenter button.
     */
    private class ResetFlagCallback(private val outer: TrainFlyoutViewProvider) : SuccessCallback {
        override fun onSuccess() {
            // clears the request flag once centering succeeded
            outer.mapViewModel.centerOnJourneyMyRouteRequest.updateValue(false)
        }
    }
}
