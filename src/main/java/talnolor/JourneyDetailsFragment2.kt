package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Journey
import de.talnolor.model.Stop
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.multiMapLiveData

open class JourneyDetailsFragment2 : BaseFragment2() {

    @JvmField
    var detailsCache: DetailsCache? = null
    @JvmField
    var hasChildFragment = false
    @JvmField
    var journeyDetailsViewModel: JourneyDetailsViewModel? = null
    @JvmField
    var journey: Journey? = null
    @JvmField
    var rootView: ViewGroup? = null
    @JvmField
    var directionView: JourneyDirectionView? = null
    @JvmField
    var journeyImage: ImageView? = null
    @JvmField
    var takeAsTrainButton: View? = null
    @JvmField
    var useAsDepartureButton: View? = null
    @JvmField
    var mapViewModel: MapViewModel? = null

    @JvmField
    val childMapShown = MutableLiveValue(false)

    @JvmField
    val mapArguments: Bundle

    @JvmField
    val showMapAction: SimpleMenuAction

    @JvmField
    val showListAction: SimpleMenuAction

    @JvmField
    val refreshAction: RefreshMenuAction

    /**
     * Menu actions are added in the constructor so they exist before any menu is built.
     * mapArguments must be set before onCreate reads it.
     */
    init {
        mapArguments = MapFragment.createArguments("default", 0, true, null, true, null)
        setScreenTitle(R.string.haf_title_journey_details)
        menuEnabled = true
        showMapAction = addSimpleMenuAction(R.string.haf_show_map, R.drawable.haf_action_map, 0, FragmentActionCallback(1, this))
        showListAction = addSimpleMenuAction(R.string.haf_show_list, R.drawable.haf_action_connection, 0, ShowListCallback(this))
        val action = RefreshMenuAction(5, FragmentRefreshCallback(1, this))
        addMenuAction(action)
        refreshAction = action
    }

    final override fun createTrackingInfo(): TrackingInfo {
        return TrackingInfo(TrackingGroup.JOURNEY_DETAILS)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments.
        journeyDetailsViewModel = JourneyDetailsViewModel.Factory.create(requireActivity(), this, requireArguments())
        mapViewModel = MapViewModel.create(this, mapArguments)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is kept across view recreation, and only inflated and wired once.
        val currentRoot = rootView
        if (currentRoot == null) {
            val root = inflater.inflate(R.layout.haf_screen_journey_details, container, false) as ViewGroup
            rootView = root
            directionView = root.findViewById(R.id.journey_details_head)
            journeyImage = root.findViewById(R.id.view_journey_details_image)
            takeAsTrainButton = root.findViewById(R.id.button_journey_details_take_as_my_train)
            useAsDepartureButton = root.findViewById(R.id.button_my_train_use_as_departure)

            takeAsTrainButton?.setOnClickListener(TakeAsMyTrainClickListener(this, 0))
            useAsDepartureButton?.setOnClickListener(UseAsDepartureClickListener(this))
        } else {
            val mapFragmentContainer =
                currentRoot.findViewById<ViewGroup?>(R.id.fragment_journeydetails)
            // Clears views left in the map container from the previous view.
            mapFragmentContainer?.removeAllViews()
        }

        // Requires onCreate to have run, since the view model is non-null only after that.
        journeyDetailsViewModel!!.journeyLiveData.observe(viewLifecycleOwner, JourneyUpdateObserver(this))
        journeyDetailsViewModel!!.image.observe(viewLifecycleOwner, JourneyImageObserver(this))
        journeyDetailsViewModel!!.isRefreshable.observe(viewLifecycleOwner, RefreshableObserver(this, 0))
        // Recomputed on each view creation, so a map fragment restored by the child fragment
        // manager is reflected.
        childMapShown.value = childFragmentManager.findFragmentById(R.id.fragment_journeydetails) is MapFragment

        val arguments = arguments
        // Argument observers are registered only when arguments exist. The ref stop is combined
        // with childMapShown, so its observer runs when either changes.
        arguments?.let { args ->
            args.getStateValue("de.talnolor.ui.viewmodel.JourneyDetailsViewModel.EXTRA_JOURNEY", requireActivity().activitySharedViewModel(), Journey.serializer()).observe(viewLifecycleOwner, JourneyArgumentObserver(this, 0))
            val refStop = args.getStateValue("de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_REF_STOP", requireActivity().activitySharedViewModel(), Stop.serializer())
            multiMapLiveData(refStop, childMapShown, RefStopMapping()).observe(viewLifecycleOwner, RefStopObserver(this, 0))
        }
        return rootView
    }

    final override fun onDestroyView() {
        super.onDestroyView()

        // The journey may be null here.
        mapViewModel?.removeFromMap(journey)
    }

    final override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "route-details")
        // updateJourneyDetails does nothing until resumed, so changes made while paused are
        // applied here.
        updateJourneyDetails()
        hasChildFragment = false
    }


    /**
     * Created lazily once and reused for the fragment's lifetime.
     */
    fun getDetailsCache(): DetailsCache {
        if (detailsCache == null) {
            detailsCache = DetailsCache()
        }
        return detailsCache!!
    }

    /**
     * Open so subclasses can supply a different stop click listener.
     */
    open fun createListener(): JourneyStopList.StopClickListener {
        return JourneyStopClickListener(this)
    }


    /**
     * Create a request params for the current journey
     */
    fun buildRequestParams() {
        // Does nothing when the journey or its stop list is null. Both the location and the stop
        // come from the first stop (index 0).
        if (journey != null && journey!!.allStops() != null) {
            val requestParams = JourneyRequestParams.Builder()
            val sectionNumber = 0
            requestParams.setLocation(
                journey!!.allStops()!!.stopAt(sectionNumber).location(),
            )
            val currentJourney = journey!!
            val currentSections = currentJourney.allStops()
            if (currentSections != null) {
                requestParams.journey = currentJourney
                requestParams.stop = currentSections.stopAt(0)
            }
        }
    }

    fun showFragment(fragment: BaseFragment2) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = BackStackRecords.create(fragmentManager, fragmentManager)
        // Fade animations on enter and exit, none on pop.
        fragmentTransaction.setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out, 0, 0)
        fragmentTransaction.j(R.id.fragment_journeydetails, fragment, null)
        fragmentTransaction.p()
        // Set after the transaction. onResume resets it to false.
        hasChildFragment = true
    }

    open fun shouldShowTakeAsMyTrain(): Boolean {
        // The option defaults to "0", which disables the button. Any other value shows it only
        // when the stops have train info.
        if (TalnolorAppConfig.instance.options.getString("TRAININFO_SHOW_TAKE_AS_MY_TRAIN", "0") == "0"
        ) {
            return false
        }
        return journey?.allStops()?.trainInfo() != null
    }

    /**
     * Hidden by default; subclasses may override.
     */
    open fun shouldShowUseAsDeparture(): Boolean {
        return false
    }

    /**
     * Update menu entries according to our current state
     */
    fun updateMenuVisibility() {
        val childViewActive = childMapShown.value

        // A null value counts as no child map.
        if (childViewActive == true) {
            showMapAction.setVisible(false)
            refreshAction.setVisible(false)
            showListAction.setVisible(true)
            return
        }
        refreshAction.setVisible(TalnolorAppConfig.instance.refreshEnabled())
        // Needs the config flag (default true) and a journey with stops.
        showMapAction.setVisible(TalnolorAppConfig.instance.getBoolean("JOURNEY_DETAILS_MAP_COMMAND", true) && journey != null && journey!!.allStops() != null)
        showListAction.setVisible(false)
    }

    fun updateJourneyDetails() {
        // Skipped unless resumed, since onResume calls it again.
        if (!isResumed) {
            return
        }

        val directionView = directionView
        directionView?.setJourney(
            journey,
            TalnolorAppConfig.instance.getBoolean("JOURNEY_DETAILS_SHOW_OPERATOR", false),
        )

        ViewUtils.setVisible(takeAsTrainButton, shouldShowTakeAsMyTrain())
        ViewUtils.setVisible(useAsDepartureButton, shouldShowUseAsDeparture())
    }

    inner class DetailsCache
}
