package de.talnolor.positioning

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import de.talnolor.model.GeoPoint
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * The device's compass heading from its rotation sensor, handed to listeners as a bearing in
 * degrees clockwise from north. A listener registered with a reference point gets the direction
 * to that point from the last known position instead, relative to the heading, so that an arrow
 * can point at it.
 */
class BearingProvider private constructor(context: Context) : SensorEventListener {

    fun interface BearingChangeListener {
        /** [accuracy] is the sensor's estimated heading accuracy in degrees, or NaN if unknown. */
        fun onBearingChanged(bearing: Float, accuracy: Float)
    }

    fun interface CompassAccuracyListener {
        /** [accuracy] is one of the SensorManager.SENSOR_STATUS_ values. */
        fun onCompassAccuracyChanged(accuracy: Int)
    }

    private class Registration(val referencePoint: GeoPoint?, val intervalMillis: Long) {
        var lastDelivery = 0L
    }

    private val appContext = context.applicationContext
    private val sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val rotationSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    private val listeners = LinkedHashMap<BearingChangeListener, Registration>()
    private val accuracyListeners = LinkedHashSet<CompassAccuracyListener>()
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    @Volatile
    private var position: GeoPoint? = null

    /**
     * Starts the bearing updates for [listener]: with an [intervalMillis] of -1 (compass mode) on
     * every sensor change, else at most once per interval. Returns false when the device has no
     * rotation sensor; nothing is registered then.
     */
    @Synchronized
    fun registerListener(listener: BearingChangeListener, referencePoint: GeoPoint?, intervalMillis: Long): Boolean {
        val sensor = rotationSensor ?: return false
        if (referencePoint != null) {
            LocationServiceFactory.getLocationService(appContext).getLastLocation(object : LocationService.LastLocationCallback {
                override fun set(positioning: GeoPositioning?) {
                    positioning?.let { position = it.point }
                }
            })
        }
        if (listeners.isEmpty()) {
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }
        listeners[listener] = Registration(referencePoint, intervalMillis)
        return true
    }

    @Synchronized
    fun deregisterListener(listener: BearingChangeListener?) {
        if (listeners.remove(listener) != null && listeners.isEmpty()) {
            sensorManager?.unregisterListener(this)
        }
    }

    @Synchronized
    fun removeAccuracyListener(listener: CompassAccuracyListener?) {
        accuracyListeners.remove(listener)
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        val heading = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // values[4] is the estimated heading accuracy in radians, where the sensor reports one.
        val accuracy = if (event.values.size > 4 && event.values[4] >= 0) Math.toDegrees(event.values[4].toDouble()).toFloat() else Float.NaN
        val now = SystemClock.elapsedRealtime()
        val due = synchronized(this) {
            listeners.filter { (_, registration) ->
                (registration.intervalMillis < 0 || now - registration.lastDelivery >= registration.intervalMillis)
                    .also { if (it) registration.lastDelivery = now }
            }
        }
        for ((listener, registration) in due) {
            val target = registration.referencePoint
            val from = position
            val bearing = if (target != null && from != null) bearingBetween(from, target) - heading else heading
            listener.onBearingChanged((bearing + 360f) % 360f, accuracy)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        val current = synchronized(this) { accuracyListeners.toList() }
        current.forEach { it.onCompassAccuracyChanged(accuracy) }
    }

    companion object {
        @Volatile
        private var instance: BearingProvider? = null

        @JvmStatic
        fun getInstance(context: Context): BearingProvider =
            instance ?: synchronized(this) {
                instance ?: BearingProvider(context).also { instance = it }
            }

        /** The initial great-circle bearing from [from] to [to], in degrees clockwise from north. */
        private fun bearingBetween(from: GeoPoint, to: GeoPoint): Float {
            val phi1 = Math.toRadians(from.getLatitude())
            val phi2 = Math.toRadians(to.getLatitude())
            val deltaLambda = Math.toRadians(to.getLongitude() - from.getLongitude())
            val y = sin(deltaLambda) * cos(phi2)
            val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(deltaLambda)
            return Math.toDegrees(atan2(y, x)).toFloat()
        }
    }
}
