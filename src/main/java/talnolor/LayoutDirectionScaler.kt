/*
 * Gives zero for left-to-right layouts and the whole size in any other direction.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class LayoutDirectionScaler(arity: Int) : Lambda<Int>(arity), (Number, UiLayoutDirection) -> Int {
    override fun invoke(size: Number, layoutDirection: UiLayoutDirection): Int {
        val original = size.toInt()
        val direction = if(layoutDirection == UiLayoutDirection.Ltr) -1f else 1f
        // For size 40, Ltr gives 20 × 0 = 0, and other directions give 20 × 2 = 40.
        return (original/2f * (1 + direction)).roundToInt()
    }

    companion object {
        val INSTANCE = LayoutDirectionScaler(2)
    }
}
