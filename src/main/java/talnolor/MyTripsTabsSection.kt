/*
 * Compose section content that draws something only when individualSelectedState holds true: a
 * two-segment row labelled with localized individual and commuter trip strings. The highlighted
 * segment follows tripTypeState's ordinal, and picking a segment passes its index to the
 * fragment's onTypeSelected.
 */
package talnolor

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import de.talnolor.android.R

class MyTripsTabsSection(
    @JvmField val tabSelector: MyTripsFragment,
    @JvmField val individualSelectedState: MutableState<Boolean?>,
    @JvmField val tripTypeState: MutableState<MyTripsData.TripType?>,
): Function3<SectionScope, Composer, Int, Unit> {

    override fun invoke(
        it: SectionScope,
        composer: Composer,
        changed: Int
    ) {
        // If the changed bits report no changed inputs (0x11 masked gives 16) and the composer
        // allows skipping, the previous output is reused.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (individualSelectedState.value == true) {
            val modifier: FillElement = androidx.compose.foundation.layout.g.a_4
            val items = listOf(
                localizedString(composer, R.string.nxt_my_trips_tabbar_individual_trips),
                localizedString(composer, R.string.nxt_my_trips_tabbar_commuter_trips)
            )
            // A null trip type selects index 0, the first segment.
            val selectedIndex = tripTypeState.value?.ordinal ?: 0
            composer.startReplaceGroup(5004770)
            val selector = tabSelector
            val selectorChanged = composer.changed(selector)
            var onPick = composer.rememberedValue()
            // The callback is built once and rebuilt only when the fragment instance changes, so
            // recompositions pass the same function object.
            if (selectorChanged || onPick === Composer.Empty) {
                onPick = selector::onTypeSelected
                composer.updateRememberedValue(onPick)
            }
            @Suppress("UNCHECKED_CAST")
            val onPickCallback = onPick as Function1<Int, Unit>
            composer.endReplaceGroup()
            SingleChoiceSegmentedRow(modifier, items, selectedIndex, onPickCallback, composer, 6, 0)
        }
    }
}
