package de.talnolor.positioning

import android.content.Context
import talnolor.SystemLocationService

/**
 * Hands out the app's location service: the one on Android's LocationManager, shared by all
 * callers.
 */
object LocationServiceFactory {
    @JvmStatic
    fun getLocationService(context: Context): LocationService = SystemLocationService.getInstance(context)
}
