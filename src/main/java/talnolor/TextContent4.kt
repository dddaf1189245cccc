/*
 * Composable lambda that renders its stored text through TextComposable when invoked.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable

class TextContent4(private val text: String) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    TextComposable(text)
  }
}
