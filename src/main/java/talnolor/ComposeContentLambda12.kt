/*
 * Recomposition lambda that calls ViewModelHolderScreen.Content again with the captured arguments
 * and ignores its Int parameter. It sets the lowest bit of changed before BitMixer.mixBits, so 6
 * is passed as 7.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeContentLambda12(
    private val state: ViewModelHolder,
    private val modifier: Modifier.Companion,
    private val composer: ComposableFunction,
    private val changed: Int
) :
        Function2<Composer, Int, Unit> {
    override fun invoke(currentComposer: Composer, unused: Int) {
        ViewModelHolderScreen.Content(state, modifier, composer, currentComposer, BitMixer.mixBits(changed or 1))
    }
}
