/*
 * Implements TrmService by forwarding each call to the Trm SDK singleton. init has to run first:
 * it initialises the SDK, installs the ticketing and tracking bridges, and keeps the SDK's
 * take-me-there locations in step with a LiveData. The other calls open SDK activities, show or
 * count campaign banners, or pass Firebase messages and tokens on to the SDK handler. Temporary
 * parameters are collected in a map through setTempParam and clearTempParams, and a copy is
 * attached to each addBanner request along with the location and route data.
 */
package de.talnolor.trm

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.LiveData

import com.google.android.gms.maps.model.LatLng
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.TrmExtParams
import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler

import de.talnolor.ticketing.TicketEosConnector

import talnolor.SerializerAnnotation
import talnolor.Tracker
import talnolor.TrackingBridgeImpl

import java.util.HashMap
import java.util.Locale

/**
 * [TrmService] using the Siemens TRM SDK.
 */
class SiemensTrmService : TrmService {

    /**
     * Fetched once, when the service is constructed, and reused by every call.
     */
    private val trm: Trm = Trm.getInstance()
    /**
     * Values may be null; the map lives as long as this service until clearTempParams empties it.
     */
    private val tempParams: HashMap<String, String?> = HashMap()

    override fun init(
        context: Context,
        ticketEosConnector: TicketEosConnector?,
        takeMeThereLive: LiveData<Map<String, String>?>,
        takeMeThereCurrent: Map<String, String>,
        trackingDelegate: Tracker,
        uuid: String?
    ) {
        // Runs before the bridges and locations are set on the SDK.
        trm.init(context)
        trm.setTicketingBridge(TicketingBridge(context, ticketEosConnector))
        trm.setTrackingBridge(TrackingBridgeImpl(trackingDelegate))
        // Pushes the current locations right away, so the SDK has them before the LiveData emits.
        trm.updateTakeMeThereLocations(takeMeThereCurrent)
        // observeForever is not tied to a lifecycle, and nothing here removes the observer, so
        // every later value, null included, reaches the SDK.
        takeMeThereLive.observeForever { o -> trm.updateTakeMeThereLocations(o) }

        // No external ID is registered when uuid is null.
        uuid?.let {
            trm.setExternalId("talnolor_uuid", it)
        }
    }

    override fun onFirebaseMessageReceived(
        context: Context,
        data: Map<String, String>
    ) {
        TrmFirebaseHandler.onMessageReceived(context, data)
    }

    override fun onNewFirebaseToken(context: Context, token: String?) {
        TrmFirebaseHandler.onNewToken(context, token)
    }

    override fun onAppClosed(context: Context) {
        trm.onAppClosed(context)
    }

    override fun getTrmFragment(context: Context, tag: String?): Fragment? {
        return null
    }

    override fun callCouponsActivity(context: Context, title: String) {
        trm.getLoyaltyHelper().startVoucherActivity(context, title)
    }

    override fun callCampaignsActivity(
        context: Context,
        takeMeThereCurrent: Map<String, String>,
        title: String
    ) {
        // The shared campaign config is changed in place before the feature instance it holds is
        // started.
        val campaignConfig = trm.getCampaignConfig()
        campaignConfig.setActivityLabel(title)
        campaignConfig.setShowShowcases(false)
        campaignConfig.setShowFilterSort(true)
        campaignConfig.setShowNearby(true)
        campaignConfig.setShowMap(true)
        campaignConfig.setActivityIsRoot(true)
        campaignConfig.setActivityPackageName(context.packageName)
        // The locations passed in here are applied before the feature instance starts.
        campaignConfig.updateTakeMeThereLocations(takeMeThereCurrent)

        trm.startFeatureInstance(campaignConfig.featureInstance, context)
    }

    override fun callLoyaltyActivity(context: Context) {
    }

    override fun callNewsActivity(context: Context, title: String) {
        trm.getInboxHelper().startInboxActivity(context, title)
    }

    override fun callEventsActivity(context: Context, title: String) {
        trm.getInboxHelper().startPoiActivity(context, title)
    }

    override fun setTempParam(key: String, value: String?) {
        tempParams[key] = value
    }

    override fun clearTempParams() {
        tempParams.clear()
    }

    @SerializerAnnotation
    override fun showPopup(
        activity: Activity,
        position: TrmBannerPosition,
        locations: List<TrmLocation>
    ) {
        // The locations argument is not used; the banner is requested for the position's format
        // and the device language, with no view.
        trm.campaignBannerHelper.getBanner(
            position.trmFormat(),
            Locale.getDefault().language,
            null,
            activity
        )
    }

    override fun hasBanner(position: TrmBannerPosition): Boolean {
        // True only if the SDK reports at least one banner for this format and the current
        // language.
        return trm.campaignBannerHelper.getBannerCount(
            position.trmFormat(),
            Locale.getDefault().language
        ) > 0
    }

    override fun addBanner(
        activity: Activity?,
        view: ViewGroup?,
        position: TrmBannerPosition,
        locations: List<TrmLocation>
    ) {
        val params = TrmExtParams()

        locations.forEach {
            // Locations without coordinates are skipped; POLYGON entries fall through to the else
            // branch and are collected as routes below.
            val coordinates: LatLng = it.coordinates?.let { loc -> LatLng(loc.getLatitude(), loc.getLongitude()) } ?: return@forEach
            when (it.type) {
                TrmLocationType.DEPARTURE -> params.setJourneyDepartureLocation(coordinates)
                TrmLocationType.DESTINATION -> params.setDestination(coordinates)
                TrmLocationType.HOME -> params.setHomeLocation(coordinates)
                else -> {
                    //ignored
                }
            }
        }

        // Keeps the order of the polygon entries and drops any without coordinates; for example,
        // [HOME a, POLYGON b, POLYGON null, POLYGON c] gives home a and routes [b, c].
        val routeLocations = locations
                .filter { it.type == TrmLocationType.POLYGON }
                .mapNotNull { it.coordinates?.let { coordinates -> LatLng(coordinates.getLatitude(), coordinates.getLongitude()) } }

        params.setRoutes(routeLocations)

        // A copy is passed, so later setTempParam or clearTempParams calls don't change the map
        // given to this request.
        params.setExternalTemporaryParameters(HashMap(tempParams))

        trm.campaignBannerHelper
                .getBanner(
                        position.trmFormat(),
                        Locale.getDefault().language,
                        view,
                        -1,
                        params,
                        true,
                        activity
                )
    }

    override fun addLoyaltyBanner(context: Context, container: ViewGroup) {
    }
}
