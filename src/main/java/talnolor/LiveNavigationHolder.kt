/*
 * Holds a NavigationController and exposes it as a read-only property.
 */
package talnolor

class LiveNavigationHolder(
    val liveNavigationManager: NavigationController
) {
}
