/*
 * Composable lambda for an expandable section: it notes whether the section scope changed, skips
 * itself when nothing did, and otherwise emits a header bound to expanded and onExpandedChange and
 * a body holding state, scope, onStateChange and onDismiss.
 */
package talnolor

import kotlinx.datetime.LocalDateTime

class ExpandableSectionContent(val expanded: Boolean, val onExpandedChange: (Boolean) -> Unit, val state: LocalDateTime, val onStateChange: (LocalDateTime) -> Unit, val scope: ChipConfig, val onDismiss: () -> Unit) : (SectionScope, Composer, Int) -> Unit {

    override fun invoke(sectionScope: SectionScope, composer: Composer, changed: Int) {
        var intValue = changed
        if (intValue and 6 == 0) {
            intValue = intValue or if (composer.changed(sectionScope)) 4 else 2
        }
        // Skips only when the scope's bits read unchanged (2) with 16 set and bit 1 clear, and the
        // composer is skipping.
        if (intValue and 19 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        SectionSlots.header(sectionScope, 0L, ComposableLambdas.rememberLambda(-2115138452, ComposableLambda2(onExpandedChange, expanded), composer), composer, (intValue and 14) or 384)
        SectionSlots.body(sectionScope, 0L, ComposableLambdas.rememberLambda(-1058948519, ScrollOffsetWrapper2(state, expanded, onStateChange, scope, onDismiss), composer), composer, (intValue and 14) or 384)
    }
}
