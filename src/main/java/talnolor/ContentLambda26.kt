package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart lambda that recomposes ContentItems with the captured arguments.
class ContentLambda(
  val modifier: Modifier,
  val spacing: Float,
  val color: Long,
  changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // The flags passed on come from the constant 49, not from the changed argument given here.
    ContentItems(modifier, spacing, color, composer, updateChangedFlags(49))
  }
}
