/*
 * Reports whether the holder's progress value, read as a Number, is above zero.
 */
package talnolor

import kotlin.jvm.internal.Lambda

// Function0<Boolean>
class ScrollPositiveCheck(@JvmField val state: SubscriptionSource.Holder) : Lambda<Boolean>(0), Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return (state.progress.value as Number).toFloat() > 0f
    }
}
