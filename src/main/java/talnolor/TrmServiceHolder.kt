package talnolor

import android.app.Activity
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation
import de.talnolor.trm.TrmService

/**
 * Holds the process's TRM service. The service is created on first read, through
 * [ServiceSupplier]; it is null when the TRM library can't be loaded, or once it has been
 * cleared. Callers reach it under several names: [service], [getService], [service()][service],
 * [getInstance], [getTrmService] and [trmService] all read the same one.
 */
object TrmServiceHolder {

    private var created = false
    private var held: TrmService? = null

    @JvmStatic
    var service: TrmService?
        @JvmName("getCurrentService")
        get() = synchronized(this) {
            if (!created) {
                created = true
                held = ServiceSupplier(2).invoke() as? TrmService
            }
            held
        }
        set(value) = synchronized(this) {
            created = true
            held = value
        }

    @JvmStatic
    val trmService: TrmService?
        @JvmName("trmService")
        get() = service

    @JvmStatic
    fun getService(): TrmService? = service

    @JvmStatic
    fun service(): TrmService? = service

    @JvmStatic
    fun getInstance(): TrmService? = service

    @JvmStatic
    fun getTrmService(): TrmService? = service

    /** Set once a banner has been handed to the service for a view. */
    @JvmStatic
    var bannerInjected: Boolean = false

    /** The position of the banner shown in the main containers; null while none is shown. */
    @JvmStatic
    var currentMainBanner: TrmBannerPosition? = null

    /** The "take me there" locations of the location history, as the service takes them. */
    @JvmStatic
    fun toLocationList(items: List<HistoryItem<SmartLocation>>): Map<String, String> = TrmLocationMapper()(items)

    @JvmStatic
    fun locationMap(items: List<HistoryItem<SmartLocation>>): Map<String, String> = toLocationList(items)

    /** Asks the service for the pop-up banner of this position and these locations, if there is a service. */
    @JvmStatic
    fun fetchBanners(activity: Activity, position: TrmBannerPosition, locations: List<TrmLocation>) {
        service?.showPopup(activity, position, locations)
    }

    @JvmStatic
    fun showBanner(activity: Activity, position: TrmBannerPosition, locations: List<TrmLocation>) {
        fetchBanners(activity, position, locations)
    }
}
