/*
 * Captures three values and, when invoked with a composer, calls WrappedContent with them, passing
 * preloadedContent with its lowest bit set through wce.a.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentWrapper4(
    val scrollState: Long,
    val lineStyle: (uy1, Int) -> Unit,
    val preloadedContent: Int,
) : Lambda<Unit>(2), (uy1, Int) -> Unit {

    override fun invoke(composer: uy1, changed: Int) {
        WrappedContent(scrollState, lineStyle, composer, wce.a(preloadedContent or 1))
    }
}
