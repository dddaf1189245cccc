/*
 * Throws LiveNavigationException unless LiveNavigation is flagged initialized and also holds a
 * non-null instance.
 */
package talnolor

internal suspend fun liveNavigationInitCheck() {
    if (!LiveNavigation.initialized) throw LiveNavigationException("LiveNavigation must be initialized before using its components.")
    LiveNavigation.instance?: throw LiveNavigationException("LiveNavigation must be initialized before using its components.")
}
