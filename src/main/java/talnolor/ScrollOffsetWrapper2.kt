/*
 * Shows a connection list item with two entries: a date-time option with a down chevron whose
 * click calls onClick for the item, followed by the given extra entry; onDismiss is handed to the
 * list item.
 */
package talnolor

import androidx.compose.runtime.Composer

import de.talnolor.utils.get
import kotlinx.datetime.LocalDateTime

class ScrollOffsetWrapper2(
    @JvmField val item: LocalDateTime?,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: (LocalDateTime) -> Unit,
    @JvmField val extraElement: ConnectionListEntry,
    @JvmField val onDismiss: () -> Unit
) : (WrapperScope, Composer, Int) -> Unit {
    override fun invoke(p1: WrapperScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val icon: StatefulIcon = StatefulIcon(null, 0, 7)
            val item = this.item
            val shouldDisplay: Boolean = item != null
            // The text comes from the date-time option built for the item and the enabled flag;
            // the item may be null here.
            val text: String = get(TimeFormatUtils.createDateTimeOption(item, enabled), p2, 0)
            val chevronIcon = IconResolver.resolve(p2, de.talnolor.android.R.drawable.nxt_chevron_down)
            p2.startReplaceGroup(-1633490746)
            val onClick = this.onClick
            val clickChanged = p2.changed(onClick) or p2.changedInstance(item)
            var clickAction = p2.rememberedValue()
            // The click action is remembered and rebuilt only when onClick or the item changes, so
            // later recompositions reuse the same callback.
            if (clickChanged || clickAction === Composer.Empty) {
                clickAction = DateTimeClickAction(onClick, item)
                p2.updateRememberedValue(clickAction)
            }
            val clickCallback = clickAction as () -> Unit
            p2.endReplaceGroup()
            val elements: List<ConnectionListEntry> = listOf(
                ConnectionListEntry(icon, text, shouldDisplay, chevronIcon, clickCallback, 34),
                extraElement
            )
            ConnectionListItem.show(null, elements, false, 0.0f, onDismiss, p2, 64, 13)
        }
    }
}
