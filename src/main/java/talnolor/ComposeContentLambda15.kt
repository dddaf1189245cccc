/*
 * Emits a SurfaceCard header and then a SurfaceCard content section built from the captured items,
 * both inside the given group scope.
 */
package talnolor

import androidx.compose.runtime.Composable

class ComposeContentLambda15(val items: ArrayList<Any?>) {
    @Composable
    fun invoke(scope: GroupScope) {
        SurfaceCard.Header(scope, content = SurfaceHeaderLambda())
        SurfaceCard.Content(scope, SurfaceContentLambda(items))
    }
}
