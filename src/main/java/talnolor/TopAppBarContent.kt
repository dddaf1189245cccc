/*
 * Renders TicketItemList with the header's actions and the title callback unless the flags allow
 * skipping.
 */
package talnolor

import androidx.compose.runtime.Composer

class TopAppBarContent(
    private val header: TopBarConfig,
    private val onTitleChanged: UnaryFunction<String, Unit>,
) : TriFunction<ComposeModifierSource, Composer, Int, Unit> {

    override fun invoke(
        it: ComposeModifierSource,
        s: Composer,
        c: Int,
    ) {
        // (c and 17) == 16 needs bit 4 set and bit 0 clear: c = 16 may skip, c = 17 renders.
        if (c and 17 == 16 && s.canSkip()) {
            s.skipRest()
        } else {
            TicketItemList(
                header.actions,
                onTitleChanged,
                s,
                0,
            )
        }
    }
}
