/*
 * Skips its group when the low two bits of flags equal 2 and the composer is skipping; otherwise
 * it provides a LayoutId made from state.layoutId through a composition local around a
 * SlotsEriGroup22 body.
 */
package talnolor

import androidx.compose.runtime.Composer

class ContentLambda42(private val state: ContentState, private val theme: ContentTheme, private val callback: ContentCallback, private val enabled: Boolean) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CompositionLocals.provideCompositionLocal(
                LocalDefaults.zeroDuration.provides(LayoutId(state.layoutId)), ComposableLambdas.create(1992872400,
                SlotsEriGroup22(theme, callback, enabled),
                composer), composer, 56
            )
        }
    }
}
