/*
 * Canvas content that wraps its AppInfoScreen in a new TicketCardContentLambda each time it is
 * invoked and passes that to SectionLvl3.
 */
package talnolor

import androidx.compose.runtime.Composable

class TicketCardContent2(val content: AppInfoScreen) : @Composable CanvasScope.() -> Unit {
    @Composable
    override fun invoke(canvasScope: CanvasScope) {
        SectionLvl3(
            canvasScope,
            TicketCardContentLambda(content)
        )
    }
}
