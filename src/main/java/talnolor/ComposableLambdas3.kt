package talnolor

import androidx.compose.runtime.Composable

/**
 *  Function lambdas that will always result the same and does not depend on external dependencies
 */
object ComposableLambdas3 {
    /**
     * These hold singleton objects, so the same instance is passed on every recomposition.
     */
    val sectionLambda: @Composable SectionScope.() -> Unit = SectionContentLambda
    val canvasLambda: @Composable CanvasScope.() -> Unit = CanvasContentLambda
    val textSectionLambda: @Composable SectionScope.() -> Unit = TextSectionContentLambda
}
