/*
 * Adapts content into the scoped three-argument composable form and renders CanvasLvl2Content for
 * that scope, passing MapCanvasInnerContent built from the same content.
 */
package talnolor

import androidx.compose.runtime.Composer

internal class MapCanvasContent(val content: ComposableFunction) :
    Function3<CanvasLvl2Scope, Composer, Int, Unit> {
    override fun invoke(
            scope: CanvasLvl2Scope,
            composer: Composer,
            changed: Int
    ) {
        var changed = changed
        // When the scope's two change bits are unset, asks the composer and records 0x4 if the
        // scope changed, else 0x2.
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(scope)) 0x4 else 0x2
        }
        // Skips only when the bits masked by 0x13 equal 0x12 (for example, changed=0x12) and the
        // composer allows skipping.
        if (changed and 0x13 == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CanvasLvl2Content(
                    scope,
                    jq1.b(362706796, MapCanvasInnerContent(content), composer),
                    composer,
                    changed and 0xe or 0x30
            )
        }
    }
}
