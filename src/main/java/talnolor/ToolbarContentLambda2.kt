/*
 * A composable lambda that places the given content at the bottom-left of a Box. It skips the
 * group when Compose reports unchanged inputs.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Box

class ToolbarContentLambda2(private val content: ComposableFunction) : (Composer, Int) -> Unit {
	override fun invoke(comp: Composer, id: Int) {
		// Low bits equal to 2 while the composer is skipping mean nothing changed, so the group's
		// previous output is kept.
		if ((id and 3) == 2 && comp.skipping) {
			comp.skipToGroupEnd()
		} else {
			Box(contentAlignment = ComposeAlignmentDefaults.AlignmentConstants.bottomLeft) {
				content(comp, 0)
			}
		}
	}
}
