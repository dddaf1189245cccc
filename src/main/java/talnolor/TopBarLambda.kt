/*
 * Unless the changed bits allow skipping, draws a top bar in the standard resolved top bar style
 * with 0.0f as its second argument; it is registered as ComposableSingletons4.topBarLambda.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

internal object TopBarLambda : TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, hash: Int) {
        if ((hash and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            StyledElements.topBar(
                TopBarStyles.standard.resolve(composer) as ElementStyle,
                0.0f,
                composer,
                0,
                2
            )
        }
    }
}
