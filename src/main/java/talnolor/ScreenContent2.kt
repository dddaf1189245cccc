/*
 * The composable body of a surface card. It emits a content section built from ScreenListContent
 * and a footer built from CanvasLevel2Content4. Each section is wrapped in a remembered composable
 * lambda inside its own replace group. The changed bitmask decides whether the whole body can be
 * skipped, and the scope's dirty bits are forwarded to both child calls.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import android.content.Context

class ScreenContent2(
    val items: List<ReorderableItem<ViaStop>>,
    val headerState: ReorderState,
    val navigator: ViaStopsFragment,
    val theme: MutableState<ViaStopsViewModel>,
    val context: Context,
    val footer: MutableState<*>
) : Function3<BodyLvl1Scope, Composer, Int, Unit> {
    override operator fun invoke(
        scope: BodyLvl1Scope,
        composer: Composer,
        changed: Int
    ) {
        var tmp0_dirty = changed
        // When the caller left the scope's two bits unset, the composer is asked: 0b0100 marks the
        // scope as changed, 0b0010 as unchanged.
        if (changed and 0b0110 == 0) tmp0_dirty =
            changed or if (composer.changed(scope)) 0b0100 else 0b0010
        // The sections are emitted unless, under mask 0x13, the flags equal 18 (scope bits 0b0010
        // plus bit 0x10) while the composer reports skipping.
        if (tmp0_dirty and 0x13 != 18 || !composer.skipping) {
            composer.startReplaceGroup(324527723)
            // The scope's bits (mask 0b1110) are combined with 0x30 for the content call.
            SurfaceCard.Content(
                scope,
                ComposableLambdas.rememberComposableLambda(
                    -1169970337,
                    ScreenListContent(
                        items,
                        headerState,
                        navigator,
                        theme,
                        context
                    ),
                    composer
                ),
                composer,
                tmp0_dirty and 0b1110 or 0x30
            )
            composer.endReplaceGroup()
            composer.startReplaceGroup(-610445776)
            // The footer gets null and 0f for its middle parameters, the scope bits combined with
            // 0xc00, and a final argument of 3.
            SurfaceCard.Footer(
                scope,
                null,
                0f,
                ComposableLambdas.rememberComposableLambda(
                    -1536469436,
                    CanvasLevel2Content4(
                        navigator,
                        footer
                    ),
                    composer
                ),
                composer,
                tmp0_dirty and 0b1110 or 0xc00,
                3
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
