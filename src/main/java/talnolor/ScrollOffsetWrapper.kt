/*
 * Composable content that draws the connection overview's filter bar once layout parameters exist.
 * In landscape it adds a remembered listener built from the scroll offset and the filter bar
 * visibility state.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import de.talnolor.utils.ComposeUtilsKt

class ScrollOffsetWrapper(
    private val scrollOffset: Float,
    private val content: ConnectionOverviewFragment,
    private val layoutState: MutableState<ConnectionRequestParams?>,
    private val filterBarVisibileState: MutableState<Boolean>
) : Function3<ScrollOffsetScope, Composer, Int, Unit> {
    override fun invoke(scope: ScrollOffsetScope, composer: Composer, changed: Int) {
        // The call counts as skippable only when the masked change bits equal 16; only then, if
        // the composer is also skipping, is the whole group skipped.
        val skippable = (changed and 0x11) == 16
        if (skippable && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // Nothing is drawn while layoutState holds null.
            layoutState.value?.let {
                // Only the landscape branch replaces this initial modifier; portrait passes it on
                // unchanged.
                var modifier: androidx.compose.ui.d = androidx.compose.ui.d.a
                composer.startReplaceGroup(444943149)
                val landscape = ComposeUtilsKt.isLandscape(composer, 0)
                if (landscape) {
                    composer.startReplaceGroup(-1633490746)
                    val scrollOffset2 = scrollOffset
                    val offsetChanged = composer.changed(scrollOffset2)
                    var listener = composer.rememberedValue()
                    // The listener is rebuilt only when scrollOffset changed or nothing is
                    // remembered yet, so recompositions with the same offset reuse one instance.
                    if (offsetChanged || listener === Composer.Empty) {
                        listener = ThresholdVisibilityListener(scrollOffset2, filterBarVisibileState)
                        composer.updateRememberedValue(listener)
                    }
                    composer.endReplaceGroup()

                    modifier = androidx.compose.ui.layout.c.a(
                        modifier,
                        listener as (Any?) -> Unit
                    )

                }

                composer.endReplaceGroup()
                content.FilterBar(modifier, it, 0f, composer, 0, 4)
            }
        }


    }
}
