package talnolor

import androidx.fragment.app.Fragment

/**
 * The navigation of the screen stack that a fragment stands in: the one that its activity (the
 * main activity, a [ViewNavigationHost]) provides.
 */
object ViaRequestNavigator {
    @JvmStatic
    fun of(fragment: Fragment): ViewNavigation =
        (fragment.requireActivity() as ViewNavigationHost).provideSource()
}
