/*
 * A map fragment for booking that is set up entirely through its arguments bundle.
 * Factory.newInstance packs two flags and a JsonParcel-wrapped BookingMapParams, and onAttach
 * unpacks them into mapParams. observeMapViewModel reads mapParams later, so attach must run
 * before the view model is observed. Once observed, the screen inflates a header and a footer, can
 * add a service-area tracking session and a location-query data provider, and for a reconstruction
 * context loads a connection and zooms to it. sendResult hands a picked location to the parent as
 * a fragment result, and HeightLayoutListener feeds a measured height back as bottom map padding.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postEventValue
import de.talnolor.map.viewmodel.postValueOnUiThread
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.Dimension
import de.talnolor.utils.JsonParcel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

internal class BookingMapScreen() : MapFragment() {

    init {
        // Set in the initializer so the flag is already in place before any lifecycle callback
        // runs.
        hasMapOnly = true
    }

    /**
     * Assigned in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mapParams: BookingMapParams

    private val mapViewModelLazy = lazy {
        // Lazy because requireArguments throws until arguments are set, and Factory sets them only
        // after construction.
        MapViewModel.create(this, requireArguments())
    }

    override fun observeMapViewModel(mapConfiguration: MapConfiguration) {
        super.observeMapViewModel(mapConfiguration)

        // Each stub can be inflated only once; a second observeMapViewModel on the same view would
        // throw.
        val headerInitializer = ServiceAreaStubInflater(this)
        val headerStub = requireView().findViewById<ViewStub>(R.id.stub_map_header)
        headerStub.layoutResource = R.layout.haf_screen_booking_map_header
        val header = headerStub.inflate()
        headerInitializer.invoke(header)
        header.tag = getString(R.string.haf_layouttag_map_header)

        val footerInitializer = BookingMapFooterInitializer(this)
        val footerStub = requireView().findViewById<ViewStub>(R.id.stub_map_footer)
        footerStub.layoutResource = R.layout.haf_screen_booking_map_footer
        val footer = footerStub.inflate()
        footerInitializer.invoke(footer)
        footer.tag = getString(R.string.haf_layouttag_map_footer)

        // Only Factory sets this key, to true; the default is false, and a null geoQuery also
        // means no tracking session is added.
        if (requireArguments().getBoolean(KEY_SHOW_SERVICE_AREA)) {
            mapParams.geoQuery?.let { categoryId ->
                TrackingSession(requireContext(), categoryId)
                    .addTo(mapViewModel)
            }
        }

        mapParams.locQuery?.let { query ->
            styledMapDataProvider.add(
                LocationQueryMapDataProvider(mapViewModel).apply {
                    // The query is assigned before update, so the first update already uses it.
                    this.query = query
                    update(requireContext())
                }
            )
        }

        mapParams.reconCtx?.let { connectionId ->
            viewLifecycleOwner.lifecycleScope.launch {
                // This runs in the view lifecycle scope, so the load and zoom are cancelled when
                // the view is destroyed. A failed or empty load only posts an error message.
                val connectionResult = HciConnectionDataSource(requireContext()).loadById(connectionId)
                val connection = connectionResult.getOrNull()
                if (connection == null) {
                    mapViewModel.postMessage(R.string.haf_booking_map_reconstruction_error)
                    return@launch
                }

                val mapData = mapViewModel.addToMapAsync(requireContext(), connection).await()
                // If no map data comes back there is nothing to zoom to, so the flag and event
                // below are posted instead.
                if (mapData != null) {
                    mapViewModel.zoom(mapData, true)
                } else {
                    mapViewModel.zoomFlagLiveData.postValueOnUiThread(true)
                    mapViewModel.viewEventLiveData.postEventValue(null)
                }
            }
        }
    }

    fun sendResult(result: GeoLocation?) {
        // A null result leaves the bundle empty, so the parent still gets a result but without
        // KEY_RESULT.
        val data = Bundle().also { bundle ->
            result?.let {
                bundle.putParcelable(
                    KEY_RESULT,
                    JsonParcel(JsonParcel.Payload.FromSerializableX(it, GeoLocation.serializer()))
                )
            }
        }
        parentFragmentManager.setFragmentResult(KEY_FRAGMENT_RESULT, data)
    }

    /**
     * Params are read here rather than in onCreate because observeMapViewModel depends on them; a
     * missing or empty parcel fails fast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parcel = BundleCompat.getParcelable(requireArguments(), ARG_BOOKING_PARAMS, JsonParcel::class.java)
        // Both payload forms are accepted: an in-memory object is cast, and a bundle form is
        // decoded from its JSON string. A null parcel, content or JSON ends in the exception.
        mapParams = when (val content = parcel?.content) {
            null -> null
            is JsonParcel.Payload.FromSerializableX<*> -> content.data as BookingMapParams?
            is JsonParcel.Payload.FromBundle -> content.json?.let {
                Json.decodeFromString(BookingMapParams.serializer(), it)
            }
        } ?: throw IllegalStateException("BookingMapParams not found!")

        // Placed after the assignment because it reads mapParams.serviceContext.
        addProviderValues("SPF", mapOf("serviceContext" to mapParams.serviceContext))
    }

    object Factory {
        fun newInstance(
            finishTripMode: Boolean,
            mapParams: BookingMapParams,
        ): BookingMapScreen {
            return BookingMapScreen().apply {
                arguments = bundleOf(
                    KEY_SHOW_SERVICE_AREA to true,
                    KEY_FINISH_TRIP_MODE to finishTripMode
                ).apply {
                    putParcelable(
                        ARG_BOOKING_PARAMS,
                        JsonParcel(JsonParcel.Payload.FromSerializableX(mapParams, BookingMapParams.serializer()))
                    )
                    // Added last, so any default that uses one of the keys above overwrites it.
                    putAll(haf.MapFragment.createArgumentsWithDefaults("booking"))
                }
            }
        }
    }

    class HeightLayoutListener(
        private val screen: BookingMapScreen,
        private val view: View
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself on its first call, so the padding is set once from the
            // first layout. The height comes from view, which need not be v.
            v.removeOnLayoutChangeListener(this)
            screen.mapViewModel.setMapPaddingBottom(Dimension.FromPx(view.height))
        }
    }

    companion object {
        const val KEY_SHOW_SERVICE_AREA = "BookingMapScreen.show_service_area"
        const val KEY_FINISH_TRIP_MODE = "BookingMapScreen.finish_trip_mode"
        internal const val KEY_RESULT = "BookingMapScreen.result_coordinates"
        internal const val KEY_FRAGMENT_RESULT = "BookingMapScreen.fragment_result"
        private const val ARG_BOOKING_PARAMS = "BookingMapScreen.booking_params"
    }
}
