/*
 * Composable body that either takes the branch below or skips to the end of its group, depending
 * on the composer's shouldExecute check on the changed bits.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class StateHolderContentLambda(
	private val stateHolder: StateHolder<Any?>,
	private val key: Any?,
) : Function2<Composer, Int, Unit> {
	override fun invoke(
		composer: Composer,
		changed: Int,
	) {
		if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
			// This branch always ends in a NullPointerException.
			stateHolder.javaClass
			throw NullPointerException()
		}
		composer.skipToGroupEnd()
	}
}
