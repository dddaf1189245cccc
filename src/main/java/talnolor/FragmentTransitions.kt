/*
 * Singleton holding transition helpers and shared-element utilities. defaultImpl is always built,
 * while transitionImpl may be null.
 */
package talnolor

import android.view.View
import androidx.fragment.app.Fragment
import androidx.transition.FragmentTransitionSupport

public object FragmentTransitions {
    public val defaultImpl = FrameworkTransitionHelper()

    /**
     * Built by reflection through the no-arg constructor; any Exception, including a failed cast
     * to TransitionHelper, leaves it null, so callers must handle null.
     */
    public val transitionImpl: TransitionHelper? = try {
        FragmentTransitionSupport::class.java.getDeclaredConstructor().newInstance() as TransitionHelper
    } catch (e: Exception) {
        /* ignore */
        null
    }

    public fun prepareSharedElements(
        inFragment: Fragment,
        outFragment: Fragment,
        isPop: Boolean,
        sharedElements: AnimatorList<String?, View>
    ) {
        // On pop the outgoing fragment's enter callback is checked, otherwise the incoming
        // fragment's.
        if ((if (isPop) outFragment.enterTransitionCallback else inFragment.enterTransitionCallback) != null) {
            val views = ArrayList<View>(sharedElements.size)
            views.addAll(sharedElements.entries.map { it.value })
            val names = ArrayList<String?>(sharedElements.size)
            names.addAll(sharedElements.entries.map { it.key })
        }
    }

    /**
     * Returns the first key mapped to value in iteration order, or null when none matches.
     */
    public fun AnimatorList<String, String>.findKeyByValue(value: String): String? =
        filter { it.value == value }.keys.firstOrNull()

    public fun setViewsVisibility(visibility: Int, views: ArrayList<*>) {
        for (i in views.indices) {
            // Each element must be a View or the cast throws ClassCastException.
            val view = views[i] as View
            view.visibility = visibility
        }
    }
}
