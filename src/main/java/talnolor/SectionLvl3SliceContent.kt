/*
 * Forwards the section scope to the wrapped content lambda. It skips only when the scope and the
 * other tracked input are both unchanged and the composer is skipping.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class SectionLvl3SliceContent(private val content: ComposableLambda2) : (SectionScope, Composer, Int) -> Unit {
    override fun invoke(
        sectionScope: SectionScope,
        composer: Composer,
        sectionLvl3Flags: Int
    ) {
        var sectionLvl3FlagsUpdated = sectionLvl3Flags
        // When the scope's change state is unknown, a check against the composer records 4 for
        // changed or 2 for same.
        if ((sectionLvl3FlagsUpdated and 6) == 0) {
            val flag = if (composer.changed(sectionScope)) 4 else 2
            sectionLvl3FlagsUpdated = sectionLvl3FlagsUpdated or flag
        }
        if ((sectionLvl3FlagsUpdated and 19) != 18 || !composer.skipping) {
            // Masking with 14 passes on only the scope's state bits, so flags of 22 become 6.
            content.invoke(sectionScope, composer, sectionLvl3FlagsUpdated and 14)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
