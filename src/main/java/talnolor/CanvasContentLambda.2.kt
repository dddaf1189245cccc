/*
 * Stateless canvas content that calls SectionLvl3 with its canvas scope and the shared
 * SectionContentLambda.
 */
package talnolor

import androidx.compose.runtime.Composable

object CanvasContentLambda : @Composable CanvasScope.() -> Unit {
    @Composable
    override fun invoke(canvasScope: CanvasScope) {
        SectionLvl3(canvasScope, ComposableLambdas3.sectionLambda)
    }
}
