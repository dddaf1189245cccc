/*
 * Composable body that draws up to three surface cards. The first shows the items and is drawn
 * only when the list is non-empty. The second is always drawn. The third shows the current
 * selection with the title and is drawn only while a selection is set. Change bits in p3 let the
 * whole body be skipped when p1 is unchanged.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class SectionsContent(val items : ArrayList<Any?>,val labels : SettingsFragment,val selection: MutableState<OptionGroup3?>,val title: MutableState<*>): TriFunction<uea, Composer, Int, Unit> {
    override fun invoke(p1: uea, p2: Composer, p3: Int) {
        var p3 = p3
        // If bits 1 and 2 of p3 are empty, they are filled from p2.changed(p1): 4 when p1 changed,
        // 2 when it did not.
        if (p3 and 6 == 0) {
            p3 = p3 or if (p2.changed(p1)) 4 else 2
        }
        // Masking with 19 yields 18 only when bit 0 is clear and bits 1 and 4 are set. The body is
        // then skipped if the composer allows it.
        if (p3 and 19 == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The conditionally emitted first card sits in its own replaceable group.
            p2.startReplaceableGroup(1212022862)
            val isEmpty = items.isEmpty()
            if (!isEmpty) {
                SurfaceCard.Surface(
                    p1, null,
                    ComposableLambdas.composableLambda(639742534,
                        GroupLevel1Content(labels,items), p2
                    ), p2, p3 and 14 or 384)
            }
            p2.endReplaceableGroup()
            SurfaceCard.Surface(p1, null,
                ComposableLambdas.composableLambda(657908865,
                    GroupLevel2Content(labels), p2
                ), p2, p3 and 14 or 384)
            // Reading selection.value during composition makes this body recompose when the
            // selection changes.
            val value = selection.value
            if (value != null) {
                SurfaceCard.Surface(p1, null,
                    ComposableLambdas.composableLambda(-653665674,
                        GroupContent2(title,value, labels), p2
                    ), p2, p3 and 14 or 384)
            }
        }
    }
}
