package talnolor

import android.content.Context
import de.talnolor.data.request.location.HciLocationRepository

/**
 * Hands out the app's location repository. Each call builds its own, so that a cache mode set on
 * one (as the start's location prefetch does) stays with that one.
 */
object LocationRepositoryProvider {

    @JvmStatic
    fun getRepository(context: Context): HciLocationRepository = HciLocationRepository(context.applicationContext)
}
