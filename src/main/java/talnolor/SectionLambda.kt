/*
 * Composable section content that passes its scope and the captured items to the fragment's
 * message-box renderer.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

class SectionLambda(
    @JvmField val fragment: FareOverviewFragment,
    @JvmField val items: List<AbstractDelegate>,
) : (SectionScope, Composer, Int) -> Unit {

    override fun invoke(sectionLvl3: SectionScope, composer: Composer, changed: Int) {
        var i = changed
        if ((i and 6) == 0) {
            i = i or if (composer.changed(sectionLvl3)) 4 else 2
        }
        // Skips when the scope is unchanged (masked value 18) and the composer allows it;
        // otherwise it forwards only the scope's change bits.
        if ((i and 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            fragment.renderMessageBoxGroup(sectionLvl3, items, composer, i and 14)
        }
    }
}
