/*
 * A shared single-instance text layout callback that discards the TextLayoutInfo it receives.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class IgnoreTextLayout : Lambda<Unit>(1), Function1<TextLayoutInfo, Unit> {
    override fun invoke(layoutInfo: TextLayoutInfo) {}

    companion object {
        @JvmField
        val INSTANCE = IgnoreTextLayout()
    }
}
