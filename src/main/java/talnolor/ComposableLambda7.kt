/*
 * Holds the arguments of a ListContent.render call and replays that call whenever it is invoked
 * with a Composer.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposableLambda7(
    val modifier: Modifier,
    val state: ListState,
    val contentPadding: ContentPadding,
    val verticalArrangement: Spacing.Vertical,
    val horizontalAlignment: Align.Horizontal,
    val flingBehavior: FlingHandler,
    val userScrollEnabled: Boolean,
    val scrollConfig: ScrollConfig,
    val content: ListScope.() -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming Int is ignored. changed has its lowest bit set and goes through
     * BitMixer.mixBits, while defaults passes through as is.
     */
    override operator fun invoke(__p1: Composer, __p2: Int) {
        ListContent.render(
            modifier,
            state,
            contentPadding,
            verticalArrangement,
            horizontalAlignment,
            flingBehavior,
            userScrollEnabled,
            scrollConfig,
            content,
            __p1,
            BitMixer.mixBits(changed or 1),
            defaults,
        )
    }
}
