/*
 * When invoked, calls ComposableUtils.Content again with the captured alignment and both slots,
 * passing the stored changed value with bit 1 set through updateChangedFlags.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambdaWithAlignment(private val changed: Int, private val alignment: Modifier.Companion, private val slotOne: ComposableSingletons7Slot, private val slotTwo: ComposableSingletons7Slot2) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        ComposableUtils.Content(updateChangedFlags(changed or 1), alignment, composer, slotOne, slotTwo)
    }

}
