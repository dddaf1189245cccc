package talnolor

import androidx.compose.runtime.Composer

// Composable item content as a function object; skips the group when nothing changed
class ItemContentLambda(private val index: Int, private val owner: ItemProvider, private val arg0: Any) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A low-two-bit value of 2 means no input changed, so the group may be skipped; bit 0 is
        // passed as the force flag.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            owner.bindItem(index, composer, arg0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
