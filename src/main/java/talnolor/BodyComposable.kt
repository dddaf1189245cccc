package talnolor

import androidx.compose.runtime.Composable

/**
 * Body of a section that shows the content for the given page and config in a [SurfaceCard].
 */
@Composable
fun BodyScope.`BodyComposable`(page_: ContentPage, config_: ContentConfig) = SurfaceCard {
  // The page and config are passed unchanged to CanvasContent inside the card.
  CanvasContent(page_, config_)
}
