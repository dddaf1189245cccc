/*
 * Runs a location search screen: the user types or speaks a query, a LocationSearchViewModel turns
 * it into results and suggestions, and a LocationSearchAdapter shows them. onAttach reads the
 * configuration and result target from the arguments and creates the adapter. onCreateView then
 * builds the view model from that configuration, so it must run after onAttach. A config flag
 * decides whether the input row is inflated into the screen or into a detached view that becomes
 * the action bar's custom view. Position fixes are passed on to the view model's loaders and to
 * the adapter. A chosen location goes through handleResult, which refines it, asks for permission,
 * or sends a fragment result and pops navigation.
 */
package talnolor

import de.talnolor.app.MainConfig

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.core.os.BundleCompat
import androidx.core.view.postDelayed
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.request.CancelableTask
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationFix
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.LocationServiceListener
import de.talnolor.positioning.LocationServiceListener.ErrorType
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ContactPermissionUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.PermissionSnackbarUtils
import de.talnolor.utils.async
import de.talnolor.utils.putLocation
import de.talnolor.utils.livedata.observeEvent
import kotlinx.coroutines.launch
import java.io.Serializable

class LocationSearchFragment : EventHost() {

    /**
     * Created in onCreateView, so onResume, onStart and handleResult depend on the view having
     * been created first.
     */
    private lateinit var permissionChecker: LocationPermissionChecker
    /**
     * Holds the resolver started by CurrentPositionRequester. A new request cancels the previous
     * one, onPause cancels it, and permission results are forwarded to it.
     */
    private var positionResolver: CurrentPositionResolver? = null

    /**
     * Registered in onAttach with the speech contract and launched from the voice button.
     * Recognized text replaces the current query.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Void>

    /**
     * Keeps its default value when the arguments carry no configuration.
     */
    private var configuration: LocationSearchConfiguration = LocationSearchConfiguration()
    /**
     * Supplies the payload, request key and receiver stack depth that sendResult and handleResult
     * use when answering the caller.
     */
    private lateinit var resultRequest: LocationResultTarget
    /**
     * Created only once, so its items and state survive when the view is destroyed and created
     * again.
     */
    private lateinit var adapter: LocationSearchAdapter
    private lateinit var viewModel: LocationSearchViewModel

    /**
     * Kept after the view is destroyed. onCreateView reuses it instead of inflating the layout
     * again.
     */
    private var screenView: ViewGroup? = null
    private var inputField: EditText? = null
    private var clearButton: ImageButton? = null
    private var voiceButton: ImageButton? = null
    private var progressView: View? = null
    private var useActionBarInput = false
    /**
     * Inflated only in action bar mode. setActionBarMode installs it as the action bar's custom
     * view.
     */
    private var actionBarView: ViewGroup? = null
    private var inputInActionBar = false
    /**
     * Binding id returned by bind() in onStart and passed back to release() when the direction
     * tracker is dropped.
     */
    private var locationBindId = 0
    private var locationRequest: PositionTracker? = null
    /**
     * Cancelled by PositionListener as soon as a live fix arrives.
     */
    private var lastLocationTask: CancelableTask? = null

    /**
     * all() on an empty map is true, so an empty result also triggers an update. The resolver is
     * told about the result whether or not every permission was granted.
     */
    override fun onPermissionsResult(result: Map<String, Boolean?>) {
        if (result.values.all { it == true }) {
            requestLocationUpdate()
        }
        positionResolver?.onPermissionStateChange(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Null or blank speech results are ignored. Setting the text also fires QueryTextWatcher,
        // and the selection puts the cursor after the last character.
        permissionLauncher = registerForActivityResult(WebSearchSpeechContract()) { speechInput ->
            if (!speechInput.isNullOrBlank()) {
                viewModel.updateQuery(speechInput)
                inputField?.setText(speechInput)
                inputField?.setSelection(speechInput.length)
            }
        }

        // Read from arguments
        arguments?.let { args ->
            (BundleCompat.getSerializable(
                args,
                "LocationSearchScreen.LocationSearchConfiguration",
                Serializable::class.java
            )
                    as? LocationSearchConfiguration)?.let { configuration = it }
            (BundleCompat.getSerializable(
                args,
                "LocationSearch.LocationResult",
                Serializable::class.java
            )
                    as? LocationResultTarget)?.let { resultRequest = it }
                ?: run { throw IllegalArgumentException("locationsearch did not receive a callback") }
        }

        // The guard keeps the existing adapter when the fragment is attached again.
        if (!::adapter.isInitialized) {
            adapter = LocationSearchAdapter(context, configuration).apply {
                positionRequester = CurrentPositionRequester()
            }
        }

        useActionBarInput =
            TalnolorAppConfig.instance.getBoolean("ENABLE_INPUT_IN_ACTIONBAR", true)

        whenReady {
            if (context is MainConfig && useActionBarInput) {
                setActionBarMode(true)
            }
        }

        // Camera input result: if the view exists, the navigation menu closes and the current
        // fragment leaves action bar mode. After 100 ms the clear button is clicked, which empties
        // the field and, through QueryTextWatcher, the query.
        parentFragmentManager.setFragmentResultListener(
            "LocationSearchScreen.locationCameraInput",
            this
        ) { _, _ ->
            if (inputField != null) {
                (requireActivity() as? ComposeBaseActivity)?.also { activity ->
                    inputInActionBar = useActionBarInput

                    activity.closeNavigationMenu()
                    activity.currentFragment?.apply {
                        setActionBarMode(false)
                        inputInActionBar = false
                    }
                }

                inputField?.postDelayed(100L) { clearButton?.callOnClick() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        permissionChecker = LocationPermissionChecker(requireContext())
        // A new view model is built each time the view is created. Its observers are tied to
        // viewLifecycleOwner, so they stop when the view goes away.
        viewModel = LocationSearchViewModel(
            requireContext(),
            false,
            configuration.locationFilter,
            configuration.initialSearchFilterName,
            configuration.currentPositionAllowed
        )
        viewModel.results.observe(viewLifecycleOwner, adapter::setResults)
        viewModel.suggestions.observe(viewLifecycleOwner, adapter::setSuggestions)
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (progress) {
                progressView?.visibility = View.VISIBLE
            } else {
                progressView?.visibility = View.GONE
            }
        }

        viewModel.events.observeEvent(viewLifecycleOwner) { loadError ->
            ErrorMessage.showSnackBar(screenView, loadError, requireContext())
        }

        // When the view is first created the field does not exist yet, so the query is empty. When
        // it is recreated, text that still equals the configured query also gives an empty query.
        // For example, with a configured query of "Berlin", the text "Berlin" sends "" and the
        // text "Bern" sends "Bern".
        val currentText = inputField?.text?.toString() ?: ""
        viewModel.updateQuery(if (currentText != configuration.query) currentText else "")

        val existingView = screenView
        if (existingView == null) {
            // Inflate view
            screenView = inflater.inflate(R.layout.haf_screen_location_search, container, false) as ViewGroup

            val resultList = screenView!!.findViewById<RecyclerView>(R.id.list_location_results)
            resultList.setHasFixedSize(true)
            resultList.adapter = adapter
            resultList.setOnTouchListener(HideKeyboardOnTouchListener())

            progressView = screenView!!.findViewById(R.id.progress_location_loading)
            // The progress view is looked up in the screen first, then in the action bar view, and
            // finally in the input parent.
            if (progressView == null) {
                // Without a progress view on screen, the action bar view is searched if it is
                // already inflated.
                progressView = actionBarView?.findViewById(R.id.progress_location_loading)
            }

            // In on-screen mode the input stub is inflated inside screenView, which becomes the
            // parent. In action bar mode the input layout is inflated without a root and kept as
            // actionBarView.
            val inputParent = if (!useActionBarInput) {
                val inputStub = screenView!!.findViewById<View>(R.id.stub_location_input)
                if (inputStub is ViewStub) {
                    inputStub.layoutResource = R.layout.haf_screen_location_search_input
                    inputStub.inflate()
                }
                screenView as ViewGroup?
            } else {
                actionBarView = inflater.inflate(R.layout.haf_screen_location_search_input, null) as ViewGroup
                actionBarView
            }!!
            if (progressView == null) {
                progressView = inputParent.findViewById(R.id.progress_location_loading)
            }

            // inflate proper edittext layout
            val edittextStub = inputParent.findViewById<ViewStub>(R.id.stub_location_edittext)
            // The edit text layout is chosen to match where the input row lives.
            edittextStub.layoutResource = if (useActionBarInput)
                R.layout.haf_screen_location_search_edittext_appbar
            else
                R.layout.haf_screen_location_search_edittext_onscreen
            edittextStub.inflate()

            inputField = inputParent.findViewById(R.id.input_location_name)
            val inputField = inputField

            // The configured query is filled in and fully selected, so the first keystroke
            // replaces it.
            if (configuration.query != null) {
                inputField?.setText(configuration.query)
                inputField?.setSelection(0, configuration.query!!.length)
            }
            if (configuration.hint != null) {
                inputField?.hint = configuration.hint
            }

            // One watcher drives the query and the other toggles the clear button. The search
            // action only hides the keyboard.
            inputField?.addTextChangedListener(QueryTextWatcher())
            inputField?.addTextChangedListener(SearchUpdateWatcher())
            inputField?.setOnEditorActionListener(SearchActionListener())
            inputField?.imeOptions = EditorInfo.IME_ACTION_SEARCH

            clearButton = inputParent.findViewById(R.id.button_location_clear)
            clearButton?.setOnClickListener(ClearClickListener())
            voiceButton = inputParent.findViewById(R.id.button_location_voice)
            voiceButton?.setOnClickListener { permissionLauncher.launch(null) }
        } else {
            // A view can have only one parent, so the reused view is detached from its old
            // container before it is returned.
            if (existingView.parent != null) {
                (existingView.parent as ViewGroup)
                    .removeView(existingView)
            }
        }

        return screenView
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(requireContext(), screenView)
        positionResolver?.cancel()
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "locationsearch-main")

        // reset the search if the input is empty
        val input = inputField!!.text.toString().trim()
        if (input.isEmpty()) {
            viewModel.updateQuery("")
            adapter.query = ""
        }

        // Every resume asks for one fresh position unless position search is switched off.
        requestLocationUpdate()

        val showPermissionWarningStore =
            Preferences.getStore("locationsearchscreenstore")
        // The flag is stored before the permission check, so the dialog is offered at most once
        // for this store, even when permissions are already granted at that time.
        if (!showPermissionWarningStore.prefs.contains("shownpermissiondialog")
            && TalnolorAppConfig.instance.getBoolean(
                "LOCATION_SEARCH_WITH_POSITION",
                true
            )
        ) {
            showPermissionWarningStore.put("shownpermissiondialog", "1")
            if (!permissionChecker.areAllPermissionsGranted()) {
                // Launched in the view's lifecycle scope, so the request ends with the view.
                viewLifecycleOwner.lifecycleScope.launch {
                    PermissionDialogState(
                        locationCallback,
                        permissionChecker,
                        PermissionDialog(requireContext()),
                        PermissionResultHandler()
                    ).requestPermissions()
                }
            }
        }

        // Show the contact permission notice
        if (ContactPermissionUtils.needsContactPermission(requireContext())
            && configuration.contactsAllowed
            && ::viewModel.isInitialized
            && viewModel.sources.containsKey(IconSource.Type.CONTACTS)
            && ContactPermissionUtils.shouldShowContactPermissionView()
        ) {
            // The contact notice is shown only when contacts are allowed, the permission is
            // missing, the view model has a CONTACTS source, and the notice should still be shown.
            val notice = Notice(
                NoticeType.CONTACT_PERMISSION,
                R.drawable.haf_permission_contact_placeholder,
                R.string.haf_contact_permission_question,
                R.string.haf_contact_permission_learn_more,
                showActionButton = true
            ).also {
                it.onActionButtonClickListener = ContactPermissionClickListener(this)
                it.onCloseButtonClickListener = CloseButtonClickListener()
            }
            // The contains check stops repeated resumes from adding a second notice when an equal
            // one is already listed.
            if (!adapter.items.contains(notice)) {
                adapter.items.add(notice)
            }

            adapter.refresh()
            adapter.notifyDataSetChanged()
        } else {
            // When the conditions fail, any contact permission notice is removed and the list
            // redrawn.
            adapter.items.removeAll { (it as Notice).noticeType == NoticeType.CONTACT_PERMISSION }
            adapter.refresh()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        if (useActionBarInput) {
            // The call is posted to the view's message queue, so it runs after onStart returns.
            screenView?.post {
                setActionBarMode(true)
            }
        }
        AppUtils.runOnUiThread { updateClearButton() }
        if (inputField?.isEnabled == true) {
            AppUtils.showKeyboard(inputField!!)
        }
        // Direction updates start only if the config enables them and coarse location is granted.
        if (TalnolorAppConfig.instance.getBoolean(
                "LOCATION_DIRECTION_SHOW",
                false
            ) &&
            permissionChecker.isCoarseLocationGranted()
        ) {
            // Any earlier tracker is cancelled and its binding released before binding again, so
            // repeated starts do not stack requests.
            locationRequest?.let {
                val gps = LocationServiceFactory.getLocationService(requireContext())
                gps.cancelRequest(it)
                gps.release(locationBindId)
            }
            val gps = LocationServiceFactory.getLocationService(requireContext())
            locationBindId = gps.bind()
            val locationCallback = PositionListener()
            val locationRequest = PositionTracker(locationCallback)
            // The tracker is stored so onStop can cancel it and release the binding.
            locationRequest.updateCount = 30000
            this.locationRequest = locationRequest
            gps.requestLocation(locationRequest)
            // The last known location is requested at the same time. PositionListener cancels this
            // task once a live fix arrives.
            lastLocationTask = gps.getLastLocation(LastLocationRequester(this, gps))
        }
    }

    override fun onStop() {
        super.onStop()
        if (useActionBarInput) {
            setActionBarMode(false)
        }
        // The tracker and binding from onStart are released here. The same release also runs at
        // the next onStart if locationRequest is still set.
        locationRequest?.let {
            val gps = LocationServiceFactory.getLocationService(requireContext())
            gps.cancelRequest(it)
            gps.release(locationBindId)
        }
    }

    /**
     * Returns without effect when there is no support action bar. Otherwise actionBarView is
     * installed as the custom view if it is not already, after detaching it from any earlier
     * parent. Then the custom view and the title are switched so that only one is shown; -1 means
     * MATCH_PARENT for both sizes.
     */
    private fun setActionBarMode(inActionBar: Boolean) {
        val activity = requireActivity() as ComposeBaseActivity
        val ab = activity.supportActionBar ?: return
        if (ab.customView !== actionBarView) {
            if (actionBarView!!.parent != null) {
                (actionBarView!!.parent as ViewGroup)
                    .removeView(actionBarView)
            }
            ab.setCustomView(actionBarView, ActionBar.LayoutParams(-1, -1))
        }
        ab.setDisplayShowCustomEnabled(inActionBar)
        ab.setDisplayShowTitleEnabled(!inActionBar)
    }

    /**
     * Each call sends a new tracker with PositionUpdateListener to the location service.
     */
    private fun requestLocationUpdate() {
        if (!TalnolorAppConfig.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
            return
        }
        val gps = LocationServiceFactory.getLocationService(requireContext())
        val locationRequest = PositionTracker(PositionUpdateListener())
        locationRequest.lastUpdate = 10000
        gps.requestLocation(locationRequest)

    }

    /**
     * Builds the answer bundle: the caller's payload, the canceled flag and the location if there
     * is one. It is delivered under the caller's request key.
     */
    private fun sendResult(selectedResult: Location?, canceled: Boolean) {
        val bundle = Bundle()
        bundle.putSerializable("LocationSearch.ResultId", resultRequest.payload)
        bundle.putBoolean("LocationSearch.Canceled", canceled)
        if (selectedResult != null) {
            bundle.putLocation("LocationSearch.ResultLocation", selectedResult)
        }
        parentFragmentManager.setFragmentResult(resultRequest.requestKey, bundle)
    }

    // Shows the clear button only while there is input
    private fun updateClearButton() {
        clearButton?.visibility = if (inputField?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Handed to the adapter. The thread id is passed through to ResultDispatcher along with the
     * position result.
     */
    inner class CurrentPositionRequester {

        /**
         * Without coarse location only a permission snackbar is shown. Otherwise the running
         * resolver is replaced by a new one on its own thread, which shows error dialogs but no
         * wait dialog.
         */
        fun requestPosition(threadId: Int) {
            if (permissionChecker.isCoarseLocationGranted()) {
                positionResolver?.cancel()
                positionResolver = CurrentPositionResolver(
                    requireActivity(),
                    locationCallback,
                    null,
                    ResultDispatcher(this, threadId),
                    0
                ).setShowErrorDialog(true)
                    .setShowWaitDialog(false)
                    .apply {
                        startOnNewThread()
                    }
            } else {
                PermissionSnackbarUtils.showLocationPermissionSnackbar(screenView, requireContext())
            }
        }
    }

    private inner class QueryTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Every change to the text reaches both the view model and the adapter's query.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val input = s.toString()
            viewModel.updateQuery(input)
            adapter.query = input
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private inner class HideKeyboardOnTouchListener : View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            AppUtils.hideKeyboard(requireContext(), screenView)
            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // taps.
            return false
        }

    }

    private inner class SearchUpdateWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            AppUtils.runOnUiThread { updateClearButton() }
        }

        override fun afterTextChanged(s: Editable?) {}

    }

    private inner class SearchActionListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            AppUtils.hideKeyboard(requireContext(), screenView)
            // Returning true consumes the search action. The query is already up to date through
            // the text watcher.
            return true
        }

    }

    private inner class ClearClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            inputField?.setText("")
        }

    }

    /**
     * Handles direction updates. Each fix cancels the last-location task and posts the point to
     * the adapter on the UI thread. Timeouts and errors are ignored.
     */
    private inner class PositionListener : LocationServiceListener {
        override fun onLocationFound(location: GeoPositioning) {
            lastLocationTask?.cancel()
            AppUtils.runOnUiThread(
                LocationUpdateRunnable(
                    adapter,
                    location.point
                )
            )
        }

        override fun onTimeout() {
        }

        override fun onError(error: ErrorType?) {
        }
    }

    /**
     * Handles position updates for the search loaders. The fix is cast to LocationFix and offered
     * to each loader that has not stopped.
     */
    private inner class PositionUpdateListener : LocationServiceListener {
        override fun onLocationFound(location: GeoPositioning) {
            val fix = location as LocationFix
            for (entry in viewModel.sources.values) {
                val loader = entry.loader
                if (loader.isStopped) {
                    continue
                }
                // Store the new position and reload only if no request is running
                val needsReload = synchronized(loader) {
                    if (fix == loader.currentLocation) {
                        false
                    } else {
                        val loading = loader.isLoading()
                        loader.currentLocation = fix
                        !loading
                    }
                }
                if (needsReload) {
                    // The reload is called outside the lock.
                    loader.reload()
                }
            }
        }

        override fun onTimeout() {
        }

        override fun onError(error: ErrorType?) {
        }
    }

    companion object {
        /**
         * Handles a selected item. Will check what action to take and what to return and send back.
         */
        @JvmStatic
        fun handleResult(fragment: LocationSearchFragment, location: Location) {

            // Check for refinement or next search request
            if (location.isToRefine || location.getType() === LocationType.CURRENT_POS) {
                if (location.isToRefine) {
                    // We should refine this location
                    LocationResultDispatcher.dispatch(
                        fragment.viewNavigation(),
                        location,
                        LocationResultTarget(
                            fragment.resultRequest.receiverStackDepth + 1,
                            fragment.resultRequest.payload,
                            fragment.resultRequest.requestKey
                        ),
                        0,
                        true
                    )
                    return
                } else if (!fragment.permissionChecker.areAllPermissionsGranted()) {
                    PermissionSnackbarUtils.showLocationPermissionSnackbar(fragment.screenView, fragment.requireContext())
                    return
                }
            } else if ("stationFinderLocation" == fragment.resultRequest.requestKey) {
                async(fragment,
                    {
                        StationRequestDispatcher.requestStation(
                            fragment.requireActivity(),
                            location
                        )
                    }) { immutableExternalStation ->
                    if (immutableExternalStation.isSuccess) {
                        val bundle = Bundle().apply {
                            putSerializable(
                                StationResultDispatcher.EXTERNAL_STATION_BUNDLE_KEY,
                                immutableExternalStation.data
                            )
                        }
                        fragment.parentFragmentManager.setFragmentResult("stationFinderLocation", bundle)
                    }
                }
            }

            // return the location to the caller
            fragment.sendResult(location, false)
            // Popping happens right after the result is sent, so the caller receives it before
            // this screen leaves.
            fragment.viewNavigation().popTo(fragment.resultRequest.receiverStackDepth + 1)
        }
    }
}
