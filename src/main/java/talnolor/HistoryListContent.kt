/*
 * Composable lambda body that puts a HistorySectionLvl3Content, built from the items, header flag,
 * selection callback and visibility state, inside a ContainerBox for the scope. It skips its work
 * when the composer reports that nothing changed.
 */
package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location

class HistoryListContent(
    val items: List<HistoryItem<SmartLocation>>,
    val showHeader: Boolean,
    val onItemSelected: (Location) -> Unit,
    val visibilityState: MutableState<Boolean>
) : Function3<ModelHolder, Composer, Int, Unit> {

    override fun invoke(scope: ModelHolder, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not said whether scope changed, the composer is asked and the answer
        // is recorded in dirty.
        if ((dirty and 6) == 0) {
            val scopeChanged = if (composer.changed(scope)) 4 else 2
            dirty = dirty or scopeChanged
        }
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ContainerBox(
            scope,
            null,
            ComposableLambdas.create(
                316196165,
                HistorySectionLvl3Content(items, showHeader, onItemSelected, visibilityState),
                composer,
            ),
            composer,
            (dirty and 14) or 384,
            1,
        )
    }
}
