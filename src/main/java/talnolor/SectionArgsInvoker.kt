/*
 * Fragment result listener that takes a section choice out of the bundle and forwards it;
 * requestKey is ignored.
 */
package talnolor

import kotlin.Unit
import android.os.Bundle

class SectionArgsInvoker(
    private val onSelected: ThreeArgLaunchAction,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        // Missing keys fall back to defaults: duration 0, section index -1 and flag false.
        val duration = bundle.getInt("ARG_DURATION_SELECTION")
        val sectionIndex = bundle.getInt("ARG_SECTION_INDEX", -1)
        val hasEarlierArrivals = bundle.getBoolean("ARG_HAS_EARLIER_ARRIVALS", false)
        // Arguments are passed in the order index, duration, flag.
        this.onSelected.invoke(sectionIndex, duration, hasEarlierArrivals)
    }
}
