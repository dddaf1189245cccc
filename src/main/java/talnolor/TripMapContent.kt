/*
 * A composable content lambda for a trip screen. It turns the item list into header, entry and
 * footer rows, keeps a scroll state, and launches an effect built from scrollEnabled and that
 * state. It then hands a remembered ListContentBuilder to a vertical list. Each remembered object
 * sits in its own replace group and is rebuilt only when one of its inputs reports a change;
 * otherwise the stored instance is reused. The rows and scroll state feed the effect and builder,
 * so they are computed first.
 */
package talnolor

import androidx.compose.runtime.Composer

import de.talnolor.model.ExternalContent
import de.talnolor.model.Journey
import kotlinx.datetime.LocalDateTime

class TripMapContent(
    val items: List<RowItem>,
    val scrollEnabled: Boolean,
    val tripState: TripState,
    val image: ImageSource,
    val title: String,
    val subtitle: String,
    val infoLabels: StableList<InfoLabel>,
    val showLabels: Boolean,
    val contentState: ContentState,
    val compact: Boolean,
    val label: String,
    val onDismiss: NoArgFunction<Unit>,
    val onToggle: UnaryFunction<Boolean, Unit>,
    val onItemClick: UnaryFunction<AbstractDelegate, Unit>,
    val onExternalContentClick: UnaryFunction<ExternalContent, Unit>,
    val messageTag: MessageEntry?,
    val primaryItems: List<AbstractDelegate>,
    val secondaryItems: List<AbstractDelegate>,
    val dateTime: LocalDateTime,
    val onDateTimeChange: UnaryFunction<LocalDateTime, Unit>,
    val chipConfig: ChipConfig,
    val onAction: NoArgFunction<Unit>,
    val onJourneyClick: UnaryFunction<Journey, Unit>,
    val extraItems: List<AbstractDelegate>
) : TernaryFunction<ContentScope, Composer, Int, Unit> {

    override fun invoke(it: ContentScope, composer: Composer, changed: Int) {
        // The body is skipped only when bits 0x11 of changed equal 16 and the composer is
        // skipping; for example, 0x30 qualifies, but 0x11 does not.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Rows are remembered per item list: header, one entry per item, footer
            composer.startReplaceGroup(5004770)
            val items = this.items
            // changed compares items with the value stored at this position on the previous
            // composition, so these calls must run in the same order on every pass.
            val itemsChanged = composer.changed(items)
            var rows = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot where nothing has been remembered yet, so rows are built
            // on first composition even without a change; for example, three items give five rows.
            if (itemsChanged || rows == empty) {
                rows = buildList<ListRow> {
                    add(ListRow.Header)
                    for (item in items) {
                        add(ListRow.Entry(item))
                    }
                    add(ListRow.Footer)
                }
                composer.updateRememberedValue(rows)
            }
            val list = rows as List<*>
            composer.endReplaceGroup()
            val listState = ScrollStates.remember(0, composer, 3)
            val scrollEnabled = this.scrollEnabled
            composer.startReplaceGroup(-1633490746)
            // The non-short-circuit or makes both checks run on every composition; skipping one
            // would leave its slot comparison out and misalign later remembered values.
            val effectChanged = composer.changedFlag(scrollEnabled) or composer.changed(listState)
            var effect = composer.rememberedValue()
            if (effectChanged || effect == empty) {
                // A new effect is created only when scrollEnabled or the list state changes, so
                // launched receives a fresh block exactly then.
                effect = ScrollResetEffect(scrollEnabled, listState, null)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceGroup()
            Effects.launched(composer, effect as BinaryFunction<*, *, *>, scrollEnabled)
            composer.startReplaceGroup(-1224400529)
            // All inputs the builder captures are checked with non-short-circuit or, so a change
            // in any one of them rebuilds it. Object inputs use changedInstance and Boolean inputs
            // use changedFlag.
            val firstChanged = composer.changedInstance(list) or composer.changed(tripState) or
                    composer.changedInstance(image)
            val title = this.title
            val secondChanged = firstChanged or composer.changed(title) or composer.changed(subtitle) or
                    composer.changed(infoLabels) or composer.changedFlag(showLabels)
            val contentChanged = composer.changedInstance(items) or secondChanged or composer.changed(contentState) or
                    composer.changedFlag(compact) or composer.changed(label) or composer.changed(onDismiss) or
                    composer.changed(onToggle) or composer.changed(onItemClick) or
                    composer.changed(onExternalContentClick) or composer.changedInstance(messageTag) or
                    composer.changedInstance(primaryItems) or composer.changedInstance(secondaryItems) or
                    composer.changedInstance(dateTime) or composer.changed(onDateTimeChange) or
                    composer.changedInstance(chipConfig) or composer.changed(onAction) or
                    composer.changed(onJourneyClick) or composer.changedInstance(extraItems)
            var content = composer.rememberedValue()
            if (contentChanged || content == empty) {
                // The builder receives both the derived rows and the raw items, so a rows rebuild
                // above also shows here through changedInstance(list).
                val builder = ListContentBuilder(
                    list, tripState, image, title, subtitle, infoLabels, showLabels, this.items, contentState,
                    compact, label, onDismiss, onToggle, onItemClick, onExternalContentClick, messageTag,
                    primaryItems, secondaryItems, dateTime, onDateTimeChange, chipConfig, onAction, extraItems,
                    onJourneyClick
                )
                composer.updateRememberedValue(builder)
                content = builder
            }
            composer.endReplaceGroup()
            // The remembered builder supplies the list content, and listState is the same state
            // handed to the scroll effect above.
            ListLayouts.verticalList(
                null, listState, null, null, null, null, this.scrollEnabled, null,
                content as UnaryFunction<*, *>, composer, 0, 381
            )
        }
    }
}
