package talnolor

import androidx.compose.runtime.Composer

/**
 * Content of a CanvasLvl2 scope: shows the [AppNameHeader] of the given screen inside [ColumnContent].
 *
 *  @param screen The screen whose header is shown
 */
class ComposeCanvasContent(
    private val screen: AppInfoScreen
) : (CanvasLvl2Scope, Composer, Int) -> Unit {
    override fun invoke(scope: CanvasLvl2Scope, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller has not reported the scope's stability, composer.changed(scope) decides
        // whether the scope counts as changed (4) or unchanged (2).
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // Nothing changed and the composer is skipping, so the previous output is kept and content
        // is not rebuilt.
        if ((flags and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ColumnContent(scope, jq1.b(-1452785382,
                AppNameHeader(screen),
                composer), composer, (flags and 14) or 48)
        }
    }
}
