/*
 * Composable lambda that shows the items list inside a ContainerBox for the given ModelHolder, and
 * skips the group when nothing has changed.
 */
package talnolor

import androidx.compose.runtime.Composer

class SurfaceContentLambda(val items: ArrayList<*>) : Function3<ModelHolder, Composer, Int, Unit> {
    override fun invoke(scope: ModelHolder, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller's bits give no state for scope, composer.changed decides: 4 if scope
        // changed, 2 if not.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when scope is reported unchanged and the composer is already skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ContainerBox(
                scope,
                null,
                composableContent(415656970, ItemsContent(0, items), composer),
                composer,
                (dirty and 0xe) or 0x180,
                1
            )
        }
    }
}
