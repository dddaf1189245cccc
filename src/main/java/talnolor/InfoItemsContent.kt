/*
 * Renders suggestion entries as composable rows: each drawable entry becomes a location row with a
 * title, an optional subtitle and flags, and a separator follows every entry except the last. Each
 * iteration opens and closes its own replace groups, so starts and ends must stay balanced.
 */
package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.get
import androidx.compose.runtime.Composer

class InfoItemsContent(val items: List<SuggestionEntry>, val lineStyle: SectionScope, val highlightFirst: Boolean, val onClick: UnaryFunction<Location, Unit>) : TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when no parameter changed and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            this.items.forEachIndexed { i, item ->
                val position = i + 1
                var subtitle: String? = null
                composer.startReplaceGroup(812034887)
                composer.startReplaceGroup(812036066)
                // Entries whose state is set but is not an EntryState get no row, yet their
                // separator is still drawn.
                val shouldVibrate = item.state == null || item.state is EntryState
                if (shouldVibrate) {
                    val title = item.title ?: ""
                    composer.startReplaceGroup(1411863436)
                    val originDate = item.label?.get(composer, 0)
                    composer.endReplaceGroup()
                    // Null parts are dropped, so with only a detail the subtitle is that detail
                    // alone, and with both null it stays null.
                    val stationMeta = listOfNotNull<CharSequence>(originDate, item.detail).joinToString(" \u2022 ")
                    val firstTalnolorException = stationMeta.length > 0
                    if (firstTalnolorException) {
                        subtitle = stationMeta
                    }

                    val selected = item.state?.selected ?: false
                    val drawAltIcons = item.state != null
                    // Only the first entry can be highlighted.
                    val drawStation = i == 0 && highlightFirst
                    showLocationItem(lineStyle, item.location, title, subtitle, selected, drawAltIcons, drawStation, position, onClick, composer, 0)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(812066733)
                if (i < items.lastIndex) showSpinner(lineStyle, composer, 0)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            }
        }
    }
}
