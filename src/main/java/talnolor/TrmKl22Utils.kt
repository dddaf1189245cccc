package talnolor

import de.talnolor.app.MainConfig

/**
 * The TRM KL22 features (among them the network maps of the bottom menu) are on where the app's
 * configuration sets TRM_KL22_ENABLED.
 */
object TrmKl22Utils {
    @JvmStatic
    fun isTrmKl22Enabled(): Boolean = MainConfig.instance.getBoolean("TRM_KL22_ENABLED", false)
}
