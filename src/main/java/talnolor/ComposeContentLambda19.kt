/*
 * Wraps a stored composable lambda so that invoking it renders that content.
 */
package talnolor

import androidx.compose.runtime.Composable

internal class ComposeContentLambda19(
  private val content: ComposableLambda2,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() = ComposableCalls.Render(content)
}
