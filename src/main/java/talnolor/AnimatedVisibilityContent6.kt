/*
 * Content block for an animated-visibility scope that renders the stored card data through
 * SurfaceCard.Render, with the overlay screen wrapped as a keyed composable lambda.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

internal class AnimatedVisibilityContent6(
    val content: SurfaceCardData,
    val overlay: MyTripsNotificationSettingsScreen) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  /**
   * The visibility scope argument is not used; only the stored fields and the composer reach
   * Render.
   */
  override fun invoke(visibility: AnimatedVisibilityScope, composer: Composer, changed: Int) {
    SurfaceCard.Render(
        content,
        null,
        ComposableLambdas.composableLambda(-1829604481, SettingsScreenContent(overlay), composer),
        composer, 384)
  }
}
