/*
 * Renders one chip per request filter inside a scope-bound composable. It first collects the view
 * model's chip status flow into state, starting from an empty map. Then, for each filter, it draws
 * the group content with that state and a remembered reference to the view model's chip-selection
 * callback. If nothing differs, the scope's change bits let the whole body be skipped.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import de.talnolor.model.RequestFilter

class ChipsLambda(
    val viewModel: ChipsViewModel,
    val filters: List<RequestFilter>
) : (BodyLvl1Scope, Composer, Int) -> Unit {

    override fun invoke(
        boxScope: BodyLvl1Scope,
        composer: Composer,
        changed: Int
    ) {
        var _changed = changed
        // When bits 0b0110 are unset, the caller gave no verdict on boxScope, so the composer
        // compares it and records 0b0100 (changed) or 0b0010 (same).
        if ((_changed and 0b0110) == 0) {
            _changed = _changed or if (composer.changed(boxScope)) {
                0b0100
            } else 0b0010
        }
        // The body is skipped only when the bits under mask 0x13 equal 18 (0x02 and 0x10 set, bit
        // 0 clear) and the composer permits skipping.
        if ((_changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val viewModel = this.viewModel
            val chipStatus = viewModel.state.chipStatus
            prepareFlowCollection()
            val chipState by collectFlowState(chipStatus, emptyMap(), composer, 48)
            filters.forEach { filter ->
                val filterStatus = chipState
                composer.startReplaceGroup(5004770)
                val invalid = composer.changedInstance(viewModel)
                var onChipSelected = composer.rememberedValue()
                // The callback reference is rebuilt only when the view model instance changed or
                // nothing is remembered yet, so otherwise the same function object is passed down
                // on each pass.
                if (invalid || onChipSelected === Composer.Empty) {
                    onChipSelected = viewModel::onChipSelected
                    composer.updateRememberedValue(onChipSelected)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                DrawGroupContent(
                    boxScope,
                    filter,
                    filterStatus,
                    onChipSelected as (RequestFilter, Int) -> Unit,
                    composer,
                    _changed and 0xe
                )
            }
        }
    }
}
