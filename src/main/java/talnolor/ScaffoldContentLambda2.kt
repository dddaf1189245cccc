/*
 * Composable lambda that forwards its captured bars, content, snackbar state and overlay to
 * TariffComposables.TariffSelector, passing 0 as the changed flags.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class ScaffoldContentLambda2(
    val flags: Int,
    val topBar: ComposableFunction,
    val content: ComposableFunction,
    val bottomBar: ComposableFunction,
    val floatingAction: ComposableFunction,
    val snackbarState: SnackbarState,
    val overlay: ComposableFunction
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The call is skipped only when the low two bits of changed are 2 and the composer is
        // skipping. Any other case runs TariffSelector.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TariffComposables.TariffSelector(
                flags,
                topBar,
                content,
                bottomBar,
                floatingAction,
                snackbarState,
                overlay,
                composer,
                0
            )
        }
    }
}
