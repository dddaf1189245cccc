/*
 * Composable body that lays out a scaffold whose top bar and body share one scroll state, created
 * once and remembered across recompositions.
 */
package talnolor

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

class ScaffoldContentLambda(
    @JvmField val title: String,
    @JvmField val text: String,
    @JvmField val switchRows: Array<Any?>,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // When shouldCompose returns false, the whole group is skipped instead of being
        // recomposed.
        if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
            var remembered = composer.rememberedValue()
            // Composer.Empty marks the first composition. Later passes reuse the same state, so
            // the scroll position survives recomposition.
            if (remembered === Composer.Empty) {
                remembered = ContentScrollState(0)
                composer.updateRememberedValue(remembered)
            }
            val scrollState = remembered as ScrollStateSource
            // The same scrollState instance goes to both the top bar lambda and the body lambda,
            // along with switchRows.
            ScaffoldLayout.scaffold(
                null, null, null, null, null,
                ComposableLambdas.remember(958604965, ScaffoldTopBarLambda(scrollState, switchRows), composer),
                0, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                ComposableLambdas.remember(57310875, ScaffoldBodyLambda(title, text, switchRows, scrollState), composer),
                composer, 196608,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
