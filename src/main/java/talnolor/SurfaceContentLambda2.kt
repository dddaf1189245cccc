/*
 * Composable lambda that draws a surface whose content is MenuItemsContent for the given theme and
 * items. It skips recomposition when scope is unchanged.
 */
package talnolor

import androidx.compose.runtime.Composer

internal  class SurfaceContentLambda2(
    private val theme: MoreMenuScreen,
    private val items: List<MenuItemConfig>
)  :  Function3<ModelHolder, Composer, Int, Unit> {
    override fun invoke(scope: ModelHolder, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            // If the caller supplied no change bits for scope, the composer decides: 4 when scope
            // changed, 2 when it is the same.
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when the masked bits equal 18, meaning scope is reported unchanged and bit 16
        // is set, and the composer is skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            surfaceContent(
                scope,
                null,
                composableLambda(-855936678, MenuItemsContent(theme, items), composer),
                composer,
                (dirty and 0xe) or 0x180,
                1
            )
        }
    }
}
