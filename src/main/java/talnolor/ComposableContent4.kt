/*
 * Composes BodyLevel1 in the given scope with a remembered ScreenContentLambda built over the
 * screen state.
 */
package talnolor

import androidx.compose.runtime.Composer

class ComposableContent4(
    private val screenState: CommuterOverviewScreen,
) : (ContentScope, Composer, Int) -> Unit {

    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        var changed1 = changed
        // The values 2 and 4 record scope as unchanged or changed, and when neither is set,
        // composer.changed decides between them.
        if ((changed1 and 6) == 0) {
            changed1 = changed1 or if (composer.changed(scope)) 4 else 2
        }
        // A masked value of 18 (2 + 16) lets a skipping composer skip the whole body.
        if ((changed1 and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        BodyLevel1(
            scope,
            0L,
            ComposableLambdas.rememberLambda(
                -1943185052,
                ScreenContentLambda(screenState),
                composer,
            ),
            composer,
            (changed1 and 0xe) or 0x180,
        )
    }
}
