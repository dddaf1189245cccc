/*
 * Returns the shared ConfigurationFetcher instance and throws NullPointerException while it is
 * null.
 */
package talnolor

object AppContainer {

    @JvmStatic
    fun getInstance(): ConfigurationFetcher {
        return ConfigurationFetcher.instance!!
    }
}
