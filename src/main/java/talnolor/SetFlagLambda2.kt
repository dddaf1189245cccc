/*
 * A stateless semantics block that sets f_3 to Unit, so one shared INSTANCE is enough.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import kotlin.Unit

class SetFlagLambda2 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val key = SemanticsProperties.f_3
        receiver.set(key, Unit)
    }

    companion object {
        @JvmField
        val INSTANCE: SetFlagLambda2 = SetFlagLambda2()
    }
}
