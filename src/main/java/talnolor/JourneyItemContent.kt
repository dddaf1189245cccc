/*
 * Renders one journey row through MessageScreen. It passes the expansion flag read from the state
 * holder and a click handler remembered in the composition. Change bits for the scope decide
 * whether the whole group can be skipped.
 */
package talnolor

import androidx.compose.runtime.Composer
import de.talnolor.model.Journey

class JourneyItemContent(
    val onJourney: JourneyViewModel,
    val isCurrentExpandedState: ExpansionStateHolder,
    val header: JourneyHeader,
    val iconContent: JourneyIconContent,
    val badge: JourneyBadge,
    val extraContent: JourneyExtraContent,
) : (ShowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ShowScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the scope bits are zero, the caller gave no change info, so the scope is compared
        // here: 4 means changed and 2 means the same. For example, changed 0 with an equal scope
        // gives dirty 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when the masked bits equal 18 and the composer allows skipping; otherwise the
        // row is recomposed.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val isExpanded = isCurrentExpandedState.value == ExpansionState.EXPANDED
            // The click callback is remembered and only rebuilt when the view model changes
            composer.startReplaceGroup(5004770)
            val viewModel = onJourney
            val viewModelChanged = composer.changedInstance(viewModel)
            var onJourneyClicked = composer.rememberedValue()
            // Composer.Empty marks the first composition. Storing the function reference keeps the
            // same callback instance across recompositions until a different view model instance
            // arrives.
            if (viewModelChanged || onJourneyClicked === Composer.Empty) {
                val reference = viewModel::onJourneyClicked
                composer.updateRememberedValue(reference)
                onJourneyClicked = reference
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            MessageScreen(
                scope,
                null,
                onJourney,
                isExpanded,
                header,
                iconContent,
                onJourneyClicked as (Journey) -> Unit,
                badge,
                extraContent,
                composer,
                dirty and 0xe,
                1,
            )
        }
    }
}
