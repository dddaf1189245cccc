/*
 * Renders the selected tab's body, choosing the item list for the current selection and passing it
 * to a remembered lambda shown through BodyLevel1.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class TabContent(
    private val selectedState: MutableState<TabSelection?>,
    private val individualItems: MutableState<*>,
    private val sharedItems: MutableState<*>,
    private val navigator: MyTripsFragment,
    private val tabSelection: MutableState<*>
): TriFunction<BodyScope, Composer, Int, Unit> {
    override fun invoke(
        p1: BodyScope,
        p2: Composer,
        p3: Int,
    ) {
        var changed = p3
        // When p1's change bits are unset, ask the composer: 4 marks p1 changed, 2 unchanged.
        if(changed and 0x6 == 0) {
            changed = changed or if (p2.changed(p1)) 4 else 2
        }

        // A masked value of 0x12 means p1 was unchanged; with skipping allowed, the whole group is
        // skipped.
        if(changed and 0x13 == 0x12 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val tabPosition = selectedState.value
            // Without a selection the list is null, not empty.
            val includeByTab: List<*>? = when(tabPosition) {
                TabSelection.Individual -> individualItems.value as List<*>
                TabSelection.Shared -> sharedItems.value as List<*>
                null -> null
            }
            BodyLevel1(p1, 0L, ComposableLambdas.rememberComposableLambda(
                -1092444092,
                TabContentBody(tabSelection, selectedState, navigator, includeByTab),
                p2
            ), p2, changed and 0xe or 0x180)
        }
    }
}
