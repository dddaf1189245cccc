/*
 * Renders a debug section for one index through SectionContent, and skips recomposition when
 * allowed.
 */
package talnolor

import androidx.compose.runtime.Composer

class DebugContentLambda(@JvmField val index: Int) : Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(scope: SectionScope, composer: Composer, intValue0: Int) {
        var i = intValue0

        // If the caller passed no change bits, compare the scope here: 4 means changed, 2
        // unchanged.
        if ((i and 6) == 0) {
            i = i or if (composer.changed(scope)) 4 else 2
        }

        // For example, i = 18 gives (i and 19) = 18, so the group is skipped.
        if ((i and 19) == 18 && composer.skipping) composer.skipToGroupEnd()
        else SectionContent(
            scope,
            0L,
            ComposableLambdas.rememberLambda(
                -882428484,
                DebugSectionBody(index),
                composer
            ),
            composer,
            i and 14 or 384
        )
    }
}
