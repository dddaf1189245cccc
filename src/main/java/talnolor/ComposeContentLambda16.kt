/*
 * Captures all the arguments of a lazy list call so that they can be replayed later as a
 * two-argument composable function, which passes the stored values on to LazyListRenderer.render.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposeContentLambda16(val modifier: androidx.compose.ui.Modifier, val listState: LazyListState, val contentPadding: ComposeState, val verticalArrangement: Arrangement.Vertical, val horizontalAlignment: AlignmentHorizontal, val flingBehavior: FlingScrollBehavior, val animate: Boolean, val nestedScrollHandler: NestedScrollHandler, val onChanged: (ListItemScope) -> Unit, val flags: Int, val flags2: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {

        // The lowest bit is set with flags or 1 before BitMixer.mixBits runs, and the changed
        // argument of invoke is not used, so the result depends only on the stored flags.
        LazyListRenderer.render(modifier, listState, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, animate, nestedScrollHandler, onChanged, composer, BitMixer.mixBits(flags or 1), flags2)

    }
}
