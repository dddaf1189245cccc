/*
 * Renders one settings section as an expandable option list. It resolves the section's title,
 * description and icon, and builds a ChipItem for each option. It remembers a toggle action and an
 * option action, and only rebuilds them when the instances they capture change. When the caller
 * reports scope unchanged and the composer is skipping, the whole body is skipped.
 */
package talnolor

import androidx.compose.runtime.MutableState

import de.talnolor.utils.TalnolorComposeKt

/**
 * A Composable lambda.
 */
class SectionLvl3Composable2(
    private val visibility: MutableState<Boolean>,
    private val section: OptionGroup3,
    private val callbacks: SettingsFragment
) : (SectionScope, ComposerContext, Int) -> Unit {
    override fun invoke(scope: SectionScope, composer: ComposerContext, changed: Int) {
        var flags = changed
        // If neither of the two scope-state bits is set, the caller did not report on scope, so it
        // is checked here: 4 means changed, 2 means unchanged.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // The mask keeps bits 0, 1 and 4. For example, flags 18 gives 18 and skips, while flags 20
        // (scope changed) gives 16 and recomposes.
        if ((flags and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1605206244)
            val section = this.section
            val title = TalnolorComposeKt.get(section.title, composer, 0).toString()
            val description = TalnolorComposeKt.get(section.description, composer, 0).toString()
            val iconFunc = IconResolver.painterFor(composer, section.icon)
            composer.startReplaceGroup(1749343480)
            val options = section.options
            // The list is presized to the option count and keeps option order. Each chip takes the
            // option title, a null and the option's selected flag.
            val itemList = ArrayList<ChipItem>(options.size)
            for (opt in options) {
                val optionTitle = TalnolorComposeKt.get(opt.title, composer, 0).toString()
                itemList.add(ChipItem(optionTitle, null, opt.selected))
            }
            composer.endReplaceGroup()
            // A plain comparison with true reads the state on every pass.
            val visible = visibility.value == true
            composer.startReplaceGroup(5004770)
            val callbacks = this.callbacks
            val callbacksChanged = composer.changedInstance(callbacks)
            var toggleAction = composer.rememberedValue()
            val empty = ComposerContext.Empty
            // The toggle action is rebuilt only when callbacks is a new instance or nothing was
            // stored. Otherwise the same instance is passed on.
            if (callbacksChanged || toggleAction === empty) {
                toggleAction = SettingsSectionAction(callbacks)
                composer.updateRememberedValue(toggleAction)
            }
            val onToggle = toggleAction as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1633490746)
            // The non-short-circuit or runs both changedInstance calls on every pass, whatever the
            // first returns.
            val optionChanged = composer.changedInstance(callbacks) or composer.changedInstance(section)
            var optionAction = composer.rememberedValue()
            if (optionChanged || optionAction === empty) {
                optionAction = SettingsOptionAction(callbacks, section)
                composer.updateRememberedValue(optionAction)
            }
            val onOption = optionAction as Function1<*, *>
            composer.endReplaceGroup()
            // Masking flags with 0xe passes on only bits 1 to 3, the scope bits, to the list.
            VectorAttributes.ExpandableOptionList(
                    scope,
                    title,
                    description,
                    null,
                    iconFunc,
                    visible,
                    itemList,
                    onToggle,
                    onOption,
                    composer,
                    flags and 0xe,
                    4
            )
            composer.endReplaceGroup()
        }
    }
}
