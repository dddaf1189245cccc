/*
 * Composable body that passes its scope to BodyContainer.Content along with a composable lambda
 * built by jq1.b from the fragment and state holder, unless Compose finds it can skip this call.
 */
package talnolor

import androidx.compose.runtime.Composer

class BodyLvl1ContentLambda(f: StationTableFilterFragment, b: StateHolder) : Function3<uea, Composer, Int, Unit> {
	val fragment : StationTableFilterFragment
	val stateHolder : StateHolder
	init {
		this.fragment = f
		this.stateHolder = b
	}
	override fun invoke(scope: uea, composer: Composer, flags: Int) {
		var changed : Int
		changed = flags
		// When the bits in 6 are unset, the caller gave no change information for scope, so the
		// composer is asked directly and records 4 for changed or 2 for unchanged.
		if ((flags and 6) == 0)
		{
			changed = flags
			changed = changed or (if (composer.changed(scope)) 4 else 2)
		}
		if ((changed and 19) == 18 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		BodyContainer.Content(scope, jq1.b(-171607341, BodyLvl1InnerContentLambda(this.fragment, this.stateHolder), composer), composer, changed and 14 or 48)
	}
}
