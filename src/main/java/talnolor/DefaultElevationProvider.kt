package talnolor

import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

/**
 * Supplies the initial value of [defaultElevation]: zero.
 */
class DefaultElevationProvider(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? = Dp(0.0f)

    companion object {
        @JvmField
        val DEFAULT = DefaultElevationProvider(0)
    }
}
