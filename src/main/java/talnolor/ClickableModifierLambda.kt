/*
 * Builds a clickable modifier inside composition. It takes a value from composer.consume(f.a) and
 * passes it, with the enabled flag, label, role and action, to c.a. When that value is a
 * DefaultMaterialProvider no InteractionTracker is used. Otherwise an UpdateQueue is remembered
 * across recompositions. Both branches open and close their own replace group inside an outer
 * group.
 */
package talnolor

import androidx.compose.foundation.c
import androidx.compose.foundation.f
import androidx.compose.ui.d

class ClickableModifierLambda(
    private val enabled: Boolean,
    private val label: String,
    private val role: SemanticsRole,
    private val action: () -> Unit
) : (d, ComposerContext, Int) -> d {

    override fun invoke(modifier: d, composer: ComposerContext, changed: Int): d {
        composer.startReplaceGroup(-756081143)
        val ff = composer.consume(f.a) as ClickIndication
        val dlb: InteractionTracker?
        if (ff is DefaultMaterialProvider) {
            // This empty group keeps the group structure parallel to the other branch.
            composer.startReplaceGroup(617653824)
            composer.endReplaceGroup()
            dlb = null
        } else {
            composer.startReplaceGroup(617786442)
            var remembered = composer.rememberedValue()
            // Empty means nothing is stored yet. The UpdateQueue is created once and stored, so
            // later recompositions reuse that same instance.
            if (remembered === ComposerContext.Empty) {
                remembered = UpdateQueue()
                composer.updateRememberedValue(remembered)
            }
            dlb = remembered as InteractionTracker
            composer.endReplaceGroup()
        }
        val result = c.a(d.a.b, dlb, ff, enabled, label, role, action)
        composer.endReplaceGroup()
        return result
    }
}
