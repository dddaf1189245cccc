/*
 * Listens for sensor events and stores the negated first value of each accelerometer reading in
 * pitch. Other sensor types and accuracy changes are ignored. The system SensorManager is fetched
 * from the given context at construction.
 */
package talnolor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.time.Duration.Companion.milliseconds

class TiltSensorListener(context: Context) : SensorEventListener {

    var x: Float = 0f
    var pitch: Float = 0f
    var roll: Float = 0f
    var y: Float = 0f

    val sampleDelay = 30.milliseconds

    val threshold = 10.0f

    val maxValue = 30.0f
    val halfMax = maxValue / 2

    val sensor_manager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // values[0] is the accelerometer's x axis in m/s², and negating it flips its sign.
            pitch = -event.values[0]
        }
    }

}
