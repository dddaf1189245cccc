/*
 * Composable lambda wrapper that fills in the SectionScope's change bits when the caller left them
 * unknown, then either skips its group or runs the wrapped content.
 */
package talnolor

import androidx.compose.runtime.Composer

class SectionLvl3Composable(
    @JvmField val content: ComposableContent,
) : Action3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val scope = scopeArg as SectionScope
        val composer = composerArg as Composer
        var dirty = (changedArg as Number).toInt()
        // When the scope's slot is zero, composer.changed decides it: 0x4 marks the scope as
        // changed, 0x2 as unchanged.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 0x4 else 0x2)
        }
        if ((dirty and 0x13) == 0x12 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(scope, composer, dirty and 0xe)
        }
        return UnitResult.INSTANCE
    }
}
