/*
 * Renders a section of radio options: a title, then a column whose group semantics come from the
 * options state. Inside the column there is one child column per option value, with a background
 * that is highlighted when the value equals the selected value. Each child remembers its semantics
 * by index and its click handler by section and minutes. It labels the value with a plural
 * resource, or with an automatic string for -1. Remembered objects are rebuilt only when their
 * inputs change or their slot is still empty. Every startReplaceGroup is paired with
 * endReplaceGroup and every startReusableNode with endNode, with the item pairs nested inside the
 * outer ones.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier
import de.talnolor.android.R

class RadioOptionsLambda(
    @JvmField val section: ConnectionOptionsSection,
    @JvmField val optionsState: StateValue<List<Int>>,
    @JvmField val selectedState: StateValue<Int?>
) : Function3<SectionScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller gave no change information for the scope, the composer is asked whether
        // scope changed, and the answer is recorded in dirty.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // When the flags show nothing relevant changed and the composer allows skipping, the whole
        // body is skipped and the previous output stays in place.
        if ((dirty and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val section = this.section
            section.sectionTitle(scope, composer, dirty and 0xe)
            val modifier = Modifier
            composer.startReplaceGroup(5004770)
            val options = optionsState
            val optionsChanged = composer.changed(options)
            var groupSemantics = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty in the slot means first composition, so the semantics object is
            // created then, and again whenever the options state object changes.
            if (optionsChanged || groupSemantics === empty) {
                groupSemantics = RadioGroupSemantics(options)
                composer.updateRememberedValue(groupSemantics)
            }
            composer.endReplaceGroup()
            val groupModifier = SemanticsModifiers.semantics(modifier, false, groupSemantics as Function1<Any?, Unit>)
            val arrangement = Arrangements.top
            val alignment = AlignmentDefaults.start
            val measurePolicy = ColumnPolicies.measurePolicy(arrangement, alignment, composer, 0)
            val keyHash = composer.currentCompositeKeyHash()
            val localValues = composer.currentLocalMap()
            val materialized = androidx.compose.ui.c.c(groupModifier, composer)
            val factory = UiNode.Constructor
            // A missing applier raises an error before any node is created.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new node is created from the factory; on recomposition the
            // existing node is reused and only updated.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNode.SetMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNode.SetLocalValues, localValues)
            val setKeyHash = UiNode.SetKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash, which avoids redundant updates.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                KeyHashUpdate.apply(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNode.SetModifier, materialized)

            composer.startReplaceGroup(-597605700)
            options.value.forEachIndexed { index, minutes ->
                val selectedValue = selectedState.value
                // A null selection highlights nothing; for example, with options [-1, 5, 10] and a
                // selection of 10, only the third row is selected.
                val isSelected = selectedValue != null && selectedValue == minutes
                composer.startReplaceGroup(-597599736)
                val background: Long
                // Only selected rows read the theme, and they use the selection container color;
                // all other rows stay transparent.
                if (isSelected) {
                    composer.startReplaceGroup(1003801869)
                    val colors = (composer.consume(ThemeLocals.localTheme) as ThemeValues).colors
                    composer.endReplaceGroup()
                    background = colors.selection.container.value
                } else {
                    background = ColorValues.transparent
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1888169975)
                val itemModifier = BackgroundModifiers.background(background, androidx.compose.foundation.layout.g.a_4)
                val itemPolicy = ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 0)
                val itemKeyHash = composer.currentCompositeKeyHash()
                val itemLocalValues = composer.currentLocalMap()
                val itemMaterialized = androidx.compose.ui.c.c(itemModifier, composer)
                val itemFactory = UiNode.Constructor
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(itemFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, UiNode.SetMeasurePolicy, itemPolicy)
                NodeUpdater.set(composer, UiNode.SetLocalValues, itemLocalValues)
                val setItemKeyHash = UiNode.SetKeyHash
                if (composer.isInserting() || composer.rememberedValue() != itemKeyHash) {
                    KeyHashUpdate.apply(itemKeyHash, composer, itemKeyHash, setItemKeyHash)
                }
                NodeUpdater.set(composer, UiNode.SetModifier, itemMaterialized)
                composer.startReplaceGroup(5004770)
                val indexChanged = composer.changedInt(index)
                var itemSemantics = composer.rememberedValue()
                // Item semantics are keyed on the row index, so they are rebuilt only when that
                // row's position changes.
                if (indexChanged || itemSemantics === empty) {
                    itemSemantics = RadioItemSemantics(index)
                    composer.updateRememberedValue(itemSemantics)
                }
                composer.endReplaceGroup()
                val optionModifier = SemanticsModifiers.semantics(modifier, false, itemSemantics as Function1<Any?, Unit>)
                // The plural label is resolved even for -1 and is then discarded; for 15 the
                // plural is chosen with 15 as both the count and the format argument.
                var label: String? = ResourceStrings.plural(
                    R.plurals.nxt_connection_details_radio_button_at_least_x_minutes,
                    minutes, arrayOf<Any>(minutes), composer
                )
                // -1 stands for the automatic option
                if (minutes == -1) label = null
                composer.startReplaceGroup(1859083158)
                // With label null, which happens only for -1, the automatic option string is used
                // instead.
                if (label == null) {
                    label = ResourceStrings.string(composer, R.string.nxt_connection_details_radio_button_automatic)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1633490746)
                // The non-short-circuit or means both change checks always run before the handler
                // is reused or rebuilt.
                val clickChanged = composer.changedInstance(section) or composer.changedInt(minutes)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === empty) {
                    onClick = RadioOptionClick(section, minutes)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                RadioOptionRow.render(
                    optionModifier, null, null, null, label, null, null, null, isSelected, false, null,
                    onClick as Function1<Any?, Unit>, composer, 0, 0, 1774
                )
                // The item node closes before its replace group ends, which keeps the node and
                // group nesting balanced for each option.
                composer.endNode()
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            // The outer node closes last, after the per-option group has ended.
            composer.endNode()
        }
    }
}
