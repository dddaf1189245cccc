/*
 * Builds an expandable list of threshold options from a SettingsState. The selected index and
 * threshold text are collected from its view model, each option becomes a chip, and an expanded
 * flag is kept in saveable state. The toggle and select callbacks are cached in the composer and
 * rebuilt only when what they capture changes. Everything then goes to ExpandableOptionList in one
 * call.
 */
package talnolor

import de.talnolor.android.R

class DelayThresholdSection(
    @JvmField val state: SettingsState,
    @JvmField val options: List<Pair2<String, Int>>
) : (SectionScope, UiComposer, Int) -> Unit {
    override fun invoke(
        scope: SectionScope,
        composer: UiComposer,
        changed: Int
    ) {
        // Bit 0x4 marks a changed scope; the section is skipped when nothing changed.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // 0x13 masks the force bit, the low bit of the scope slot and bit 0x10, so 18 means the
        // scope is unchanged, the caller set 0x10 and nothing forces a run. Example: changed =
        // 0x10 with an unchanged scope gives dirty = 0x12 = 18, and a skipping composer jumps past
        // the section. changed = 0 gives 2, so the section runs.
        if ((dirty and 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val state = this.state
            val selectedIndex =
                StateUtils.collectAsState(
                    state.viewModel().selectedIndex,
                    composer
                )
            val filterLongDelayText =
                StateUtils.collectAsState(
                    state.viewModel().thresholdText,
                    composer
                )
            // A chip is selected only when its position equals the collected index. A null index
            // selects none, and with three options, index 1 selects only the second.
            val chips = options.mapIndexed { i, option ->
                val current = selectedIndex.value
                ChipItem(
                    option.first,
                    null,
                    current != null && i == current
                )
            }
            val inputs = emptyArray<Any>()
            composer.startReplaceGroup(1849434622)
            var initializer = composer.rememberedValue()
            val empty = UiComposer.Companion.Empty
            if (initializer === empty) {
                initializer = DelayDefault()
                composer.updateRememberedValue(initializer)
            }
            @Suppress("UNCHECKED_CAST")
            val init = initializer as () -> Any?
            composer.endReplaceGroup()
            val expanded = SaveableState.rememberSaveable(inputs, null, init, composer, 3072, 6) as MutableValueState
            val title = ComposeHelpers.stringResource(composer, R.string.nxt_my_trips_flyout_drop_down_delay_threshold)
            val isExpanded = expanded.value as Boolean
            // The casts require the expanded value to be a Boolean and the threshold text to be a
            // non-null String; anything else throws here.
            val thresholdText = filterLongDelayText.value as String
            val description = ComposeHelpers.stringResource(composer, R.string.nxt_my_trips_flyout_text_delay_threshold_text)
            composer.startReplaceGroup(5004770)
            val expandedChanged = composer.changed(expanded)
            var toggle = composer.rememberedValue()
            // The toggle captures the expanded holder, so it is rebuilt whenever that holder is a
            // different object.
            if (expandedChanged || toggle === empty) {
                toggle = ToggleValueAction(expanded)
                composer.updateRememberedValue(toggle)
            }
            @Suppress("UNCHECKED_CAST")
            val onToggle = toggle as () -> Any?
            composer.endReplaceGroup()
            composer.startReplaceGroup(5004770)
            val stateChanged = composer.changedInstance(state)
            var select = composer.rememberedValue()
            // onSelect is rebuilt when the state is a different instance, which changedInstance
            // checks by identity rather than equality.
            if (stateChanged || select === empty) {
                select = ViewModelAction(state)
                composer.updateRememberedValue(select)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelect = select as (Any?) -> Any?
            composer.endReplaceGroup()
            ExpandableOptionList(
                scope,
                title,
                thresholdText,
                description,
                null,
                isExpanded,
                chips,
                onToggle,
                onSelect,
                composer,
                (dirty and 0xe) or 0x6000,
                0
            )
        }
    }
}
