package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable

object ComposableLambdas {
  /**
   * Empty content with no UI.
   */
  val CONTENT_LAMBDA: @Composable () -> Unit = {
  }
}
