/*
 * Composable lambda that re-invokes ScreenContent with its captured arguments. It ignores the
 * incoming flags and passes the stored changed value with bit 0 set through updateChangedFlags.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class ScreenContentLambda4(
    val state: SubscriptionSource<Any>,
    val modifier: androidx.compose.ui.d,
    val offset: ValueSource<Float>,
    val content: IdentityFunction,
    val colors: ComposableFunction,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ScreenContentKt.ScreenContent(
            state,
            modifier,
            offset,
            content,
            colors,
            composer,
            ComposeFlags.updateChangedFlags(changed or 1)
        )
    }
}
