package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Journey
import de.talnolor.model.Stop
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.launch

open class JourneyDetailsScreen : EventHost() {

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

    /** Whether the child container shows the map instead of the journey's stop list. */
    @JvmField
    val childMapShown = MutableLiveData(false)

    @JvmField
    val mapArguments: Bundle

    @JvmField
    val showMapAction: MenuAction

    @JvmField
    val showListAction: MenuAction

    @JvmField
    val refreshAction: RefreshMenuAction

    /**
     * Menu actions are added in the constructor so they exist before any menu is built.
     * mapArguments must be set before onCreate reads it. The map shares this screen's map view
     * model.
     */
    init {
        mapArguments = haf.MapFragment.createArgumentsWithDefaults(
            "default",
            simpleFlyoutButtonMask = 0,
            zoomInitiallyOnCurrentPosition = true,
            useParentViewModel = true,
        )
        setScreenTitle(R.string.haf_title_journey_details)
        hasMenuActions = true
        showMapAction = addMenuAction(R.string.haf_show_map, R.drawable.haf_action_map, 0) { childMapShown.value = true }
        showListAction = addMenuAction(R.string.haf_show_list, R.drawable.haf_action_connection, 0) { childMapShown.value = false }
        val action = RefreshMenuAction(5) { journeyDetailsViewModel?.refreshJourney() }
        addMenuAction(action)
        refreshAction = action
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments.
        journeyDetailsViewModel = JourneyDetailsViewModel.get(requireActivity(), this, requireArguments())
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

            // Takes the shown journey as "my train".
            takeAsTrainButton?.setOnClickListener {
                JourneyStore.currentJourney = journey
                updateJourneyDetails()
            }
            useAsDepartureButton?.setOnClickListener {
                buildRequestParams()?.let { params ->
                    ViaRequestNavigator.of(this).showScreen(TabFragmentFactory.createForRequest(null, params, false), 7)
                }
            }
        } else {
            val mapFragmentContainer =
                currentRoot.findViewById<ViewGroup?>(R.id.fragment_journeydetails)
            // Clears views left in the map container from the previous view.
            mapFragmentContainer?.removeAllViews()
        }

        // Requires onCreate to have run, since the view model is non-null only after that.
        val viewModel = journeyDetailsViewModel!!
        viewModel.journeyLiveData.observe(viewLifecycleOwner) { journey -> onJourneyChanged(journey) }
        viewModel.image.observe(viewLifecycleOwner) { image ->
            journeyImage?.setImageBitmap(image)
            ViewUtils.setVisible(journeyImage, image != null)
        }
        viewModel.isRefreshable.observe(viewLifecycleOwner) { refreshable ->
            refreshAction.setEnabled(refreshable == true)
        }
        // Recomputed on each view creation, so a map fragment restored by the child fragment
        // manager is reflected.
        childMapShown.value = childFragmentManager.findFragmentById(R.id.fragment_journeydetails) is haf.MapFragment

        val arguments = arguments
        // Argument observers are registered only when arguments exist. The ref stop is combined
        // with childMapShown, so its observer runs when either changes.
        arguments?.let { args ->
            // The journey handed over in the arguments is loaded again from the server once it
            // has been restored.
            journeyState(args).observe(viewLifecycleOwner) { journey ->
                if (journey != null) {
                    viewModel.refreshJourney()
                }
            }
            @Suppress("UNCHECKED_CAST")
            val refStop = BundleStorage.getStateFlow(args, EXTRA_REF_STOP, requireActivity().activitySharedViewModel(), Stop.serializer()) as LiveData<Stop?>
            multiMapLiveData(refStop, childMapShown) { stop, _ -> stop }
                .observe(viewLifecycleOwner) { stop -> showChild(stop) }
        }
        return rootView
    }

    @Suppress("UNCHECKED_CAST")
    private fun journeyState(args: Bundle): LiveData<Journey?> =
        BundleStorage.getStateFlow(args, JourneyDetailsViewModel.EXTRA_JOURNEY, requireActivity().activitySharedViewModel(), Journey.serializer()) as LiveData<Journey?>

    /**
     * A new journey is stored in the arguments (so a recreated screen restores it), drawn on the
     * map and shown.
     */
    private fun onJourneyChanged(journey: Journey?) {
        if (journey != null && journey != this.journey) {
            MyTrainArguments.putJourney(requireArguments(), requireActivity(), journey)
        }
        // Set even when null, so the view then shows that no journey exists.
        this.journey = journey
        if (journey != null) {
            mapViewModel?.addToMapAsync(requireContext(), journey)
        }
        updateViews()
    }

    /**
     * Shows the map or the stop list (scrolled to [stop]) in the child container, whichever
     * [childMapShown] asks for; a child already of that kind is kept.
     */
    private fun showChild(stop: Stop?) {
        // A null map flag shows the details list.
        if (childMapShown.value == true) {
            // Skips rebuilding when the map is already in the container, so repeated emissions do
            // not stack fragments.
            if (childFragmentManager.findFragmentById(R.id.fragment_journeydetails) !is haf.MapFragment) {
                val fragment = haf.MapFragment()
                fragment.arguments = Bundle(mapArguments).apply {
                    putBoolean("TalnolorView.ARG_DISABLE_TRM", true)
                }
                Webbug.trackScreen(requireActivity(), "map-routedetails")
                showFragment(fragment)
                // The journey is drawn and zoomed to only when both the journey and the map view
                // model exist.
                val shownJourney = journey
                val viewModel = mapViewModel
                if (shownJourney != null && viewModel != null) {
                    val mapData = viewModel.addToMapAsync(requireContext(), shownJourney)
                    viewLifecycleOwner.lifecycleScope.launch {
                        mapData.await()?.let { viewModel.zoom(it, true) }
                    }
                }
            }
        } else if (childFragmentManager.findFragmentById(R.id.fragment_journeydetails) !is JourneyDetailsFragment) {
            val fragment = JourneyDetailsFragment()
            val args = Bundle()
            // With no stop the fragment gets empty arguments.
            if (stop != null) {
                args.putString(JourneyDetailsFragment.EXTRA_STOP, JsonCodec.json.encodeToString(Stop.serializer(), stop))
            }
            fragment.arguments = args
            showFragment(fragment)
        }
        // Runs on every emission, even when no fragment was swapped.
        updateViews()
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
    open fun createListener(): JourneyDetailsAdapter.StopClickListener {
        return JourneyStopClickHandler(this)
    }


    /**
     * Create a request params for the current journey: its first stop, with the journey and that
     * stop attached. Null when the journey or its stop list is null.
     */
    fun buildRequestParams(): JourneyRequestConfig? {
        val currentJourney = journey ?: return null
        val currentSections = currentJourney.stops ?: return null
        val firstStop = currentSections.stops.firstOrNull() ?: return null
        val requestParams = JourneyRequestConfig.Builder()
        requestParams.setStartLocation(firstStop.location)
        requestParams.journey = currentJourney
        requestParams.referenceStop = firstStop
        return requestParams.build()
    }

    fun showFragment(fragment: Fragment) {
        // Fade animations on enter and exit, none on pop.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out, 0, 0)
            .replace(R.id.fragment_journeydetails, fragment, null)
            .commit()
        // Set after the transaction. onResume resets it to false.
        hasChildFragment = true
    }

    open fun shouldShowTakeAsMyTrain(): Boolean {
        // The option defaults to "0", which disables the button. Any other value shows it only
        // when the journey has stops.
        if (TalnolorAppConfig.instance.getString("TRAININFO_SHOW_TAKE_AS_MY_TRAIN", "0") == "0"
        ) {
            return false
        }
        return journey?.stops != null
    }

    /**
     * Hidden by default; subclasses may override.
     */
    open fun shouldShowUseAsDeparture(): Boolean {
        return false
    }

    /** Brings the menu and the head in line with the journey and the shown child. */
    fun updateViews() {
        updateMenuVisibility()
        updateJourneyDetails()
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
        refreshAction.setVisible(TalnolorAppConfig.instance.isButtonRefreshEnabled())
        // Needs the config flag (default true) and a journey with stops.
        showMapAction.setVisible(TalnolorAppConfig.instance.getBoolean("JOURNEY_DETAILS_MAP_COMMAND", true) && journey != null && journey!!.stops != null)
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

    companion object {
        const val EXTRA_REF_STOP = "de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_REF_STOP"
    }
}
