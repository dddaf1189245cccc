/*
 * Inside a GroupLvl2Scope, draws the screen's canvas content in a SurfaceCard, followed by its
 * body in CardContent.
 */
package talnolor

import androidx.compose.runtime.Composable

class GroupLvl2Content3(
    private val content: AppInfoScreen
) {

    @Composable
    fun GroupLvl2Scope.Content() {
        SurfaceCard(
            content = content::ComposeCanvasContent
        )
        CardContent(content = content::AppInfoBody)
    }
}
