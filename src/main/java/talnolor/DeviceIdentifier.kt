/*
 * Supplies a per-device identifier. It tries ANDROID_ID first, then the ro.serialno system
 * property, then a SHA-1 hash of manufacturer, device and model. getDeviceId works the value out
 * once and keeps it in cachedId for every later call. getHashedDeviceId returns the SHA-1 of that
 * value's UTF-8 bytes.
 */
package talnolor

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets

object DeviceIdentifier {
    /**
     * Public and mutable; while it is non-null, getDeviceId returns it untouched.
     */
    @JvmField
    var cachedId: String? = null

    /**
     * @param context
     * @return sha1 hashed device id.
     */
    @JvmStatic
    fun getHashedDeviceId(context: Context): String {
        // Every path in getDeviceId leaves cachedId non-null, so this assertion does not trip.
        val cleartext = getDeviceId(context)!!.toByteArray(StandardCharsets.UTF_8)
        return HashAlgorithms.computeHash("SHA-1", cleartext)
    }

    @JvmStatic
    fun getDeviceId(context: Context): String? {
        if (cachedId == null) {
            var serial: String? = null
            var androidId = Settings.Secure.getString(context.contentResolver,
                    Settings.Secure.ANDROID_ID)
            // Fall back to the serial number or a hash of the build info when no usable ANDROID_ID exists
            if (androidId == null || androidId == "9774d56d682e549c") {
                try {
                    // SystemProperties is reached by reflection, and any lookup or call failure
                    // below just leaves serial null.
                    val spClass = Class.forName("android.os.SystemProperties")
                    val spGet = spClass.getMethod("get", String::class.java)
                    serial = spGet.invoke(spClass, "ro.serialno") as String?
                } catch (e: ClassNotFoundException) {
                    serial = null
                } catch (e: NoSuchMethodException) {
                    serial = null
                } catch (e: IllegalAccessException) {
                    serial = null
                } catch (e: InvocationTargetException) {
                    serial = null
                }
                // An empty serial is treated like a missing one and falls through to the
                // build-info hash.
                if (serial != null && serial.length > 0) {
                    androidId = serial
                } else {
                    val infos = Build.MANUFACTURER + " " + Build.DEVICE + " - '" + Build.MODEL + "'"
                    val cleartext = infos.toByteArray(StandardCharsets.UTF_8)
                    androidId = HashAlgorithms.computeHash("SHA-1", cleartext)
                }
            }
            cachedId = androidId
        }
        return cachedId
    }
}
