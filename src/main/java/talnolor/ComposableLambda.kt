/*
 * Packages the arguments of one FloatingActionButton call into a Composer-taking function so that
 * call can run later inside composition.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableLambda(val modifier: Modifier, val enabled: Boolean, val selected: Boolean, val onClick: () -> Unit, val visible: Boolean, val label: String, val colors: FabColors, val shape: FabShape, val flags: Int) :
	Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// The incoming changed value is ignored; the stored flags are passed with their lowest bit
		// set through updateChangedFlags.
		FloatingActionButton(modifier, enabled, selected, onClick, visible, label, colors, shape, composer, updateChangedFlags(flags or 1))
	}

}
