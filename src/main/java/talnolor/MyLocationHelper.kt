package talnolor

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.GoogleMap
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.positioning.BearingProvider

/**
 * Shows the device's own position on the Google map and follows the device's bearing, as the
 * [BearingUpdateMode] says: [BearingUpdateMode.REGULAR] takes the bearing once every
 * [BEARING_UPDATE_INTERVAL] milliseconds, [BearingUpdateMode.ACTIVE_COMPASS] at every change of
 * the compass. This helper leaves the drawing to the map's own position layer;
 * [BitmapMyLocationHelper] draws its own marker. It follows the lifecycle it observes: the bearing
 * is listened to only while resumed.
 */
open class MyLocationHelper : DefaultLifecycleObserver {

    var googleMap: GoogleMap? = null
    var context: Context? = null
    var bearingListener: BearingListener? = null

    /** Whether the bearing is listened to (registration with the [BearingProvider] succeeded). */
    var bearingEnabled = true

    /** The last bearing of the device in degrees. */
    var bearing = 0f
        protected set

    private var resumed = false

    fun setBearingUpdateMode(mode: BearingUpdateMode) {
        val listener = bearingListener ?: return
        listener.updateInterval = when (mode) {
            BearingUpdateMode.REGULAR -> BEARING_UPDATE_INTERVAL
            BearingUpdateMode.ACTIVE_COMPASS -> COMPASS_UPDATE_INTERVAL
        }
        if (resumed) {
            // Registered again, so the new interval applies.
            val provider = BearingProvider.getInstance(listener.context)
            provider.deregisterListener(listener)
            bearingEnabled = provider.registerListener(listener, null, listener.updateInterval)
        }
    }

    /** Brings the position shown on the map up to date; the map's own layer needs nothing. */
    open fun update() {
    }

    /** Stops listening to the bearing and takes what this helper drew off the map. */
    open fun release() {
        bearingListener?.let { BearingProvider.getInstance(it.context).deregisterListener(it) }
        bearingListener = null
        googleMap = null
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        bearingListener?.let {
            bearingEnabled = BearingProvider.getInstance(it.context).registerListener(it, null, it.updateInterval)
        }
        update()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        bearingListener?.let { BearingProvider.getInstance(it.context).deregisterListener(it) }
    }

    /**
     * Takes the device's bearing from the [BearingProvider] at most once every [updateInterval]
     * milliseconds (-1 for every change) and updates the position shown.
     */
    inner class BearingListener(context: Context) : BearingProvider.BearingChangeListener {
        val context: Context = context.applicationContext
        var updateInterval = BEARING_UPDATE_INTERVAL

        override fun onBearingChanged(bearing: Float, accuracy: Float) {
            this@MyLocationHelper.bearing = bearing
            update()
        }
    }

    companion object {
        const val BEARING_UPDATE_INTERVAL = 1000L
        const val COMPASS_UPDATE_INTERVAL = -1L
    }
}
