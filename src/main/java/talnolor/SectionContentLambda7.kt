/*
 * Composable section content that emits one layout node and, when routeState holds a
 * LocalDateTime, calls DateTimePickerContent inside it. Four callbacks are remembered in their own
 * groups, so they are rebuilt only when their key instance changes. The composer's start and end
 * calls must stay paired and nested: outer replace group, then the node, then the inner group,
 * each closed in reverse order.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

import android.content.Context
import kotlinx.datetime.LocalDateTime

class SectionContentLambda7 constructor(
	private val context: Context,
	private val actions: DateTimePickerFragment,
	private val routeState: StateHolder,
	private val settingsState: StateHolder
) : Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 1–2 (mask 6) of changed are 0, the composer is asked whether scope changed,
        // and dirty gets 4 if it did, otherwise 2.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Skipping needs the 2 and 16 bits set and the 1 bit clear under mask 19. For example,
        // changed = 0 with an unchanged scope gives dirty = 2, and 2 and 19 = 2, so the body still
        // runs.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1888169975)
            val modifier = LayoutModifiers.fill(Color3.base, androidx.compose.foundation.layout.FillDefaults.fullWidth)
            val horizontalArrangement = Arrangement.defaultHorizontal
            val verticalAlignment = Alignment.AlignmentConstants.verticalBiasTop
            // The measure policy, key hash, local map and materialized modifier are all obtained
            // before the node starts, so they can be written into it below.
            val measurePolicy = RememberHelper.remember(horizontalArrangement, verticalAlignment, composer, 0)
            val keyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.ModifierMaterializer.materialize(modifier, composer)
            val constructor = ComposeHost.nodeFactory
            if (composer.applier == null) {
                ComposeRuntimeCheck.invalidApplier()
            }
                composer.startReusableNode()
                // A node is created from the host factory only while inserting; on recomposition
                // the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ValueUpdater.updateIfChanged(composer, ComposeHost.setMeasurePolicy, measurePolicy)
                ValueUpdater.updateIfChanged(composer, ComposeHost.setLocalMap, localMap)
                val setKeyHash = ComposeHost.setCompositeKeyHash
                // The key hash is written only on first insertion, or when the remembered value
                // differs from the current hash.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                }
                ValueUpdater.updateIfChanged(composer, ComposeHost.setModifier, materialized)
                val currentDateTime = routeState.value as LocalDateTime?
            composer.startReplaceGroup(-1330488891)
            // With no date-time in routeState, the inner group stays empty and no picker is
            // emitted.
            if (currentDateTime != null) {
                val hasTimePicker = currentDateTime.selection()
                val is24HourFormat = settingsState.value as LocationMapper3?
                composer.startReplaceGroup(5004770)
                val optionsViewModel = composer.changedInstance(context)
                var result = composer.rememberedValue()
                val empty = Composer.Empty
                // A callback is rebuilt when the context instance changed or the slot still holds
                // Composer.Empty, meaning nothing has been stored yet; otherwise the stored
                // function is reused.
                if (optionsViewModel || result === empty) {
                    result = PlaceholderFunction(context)
                    composer.updateRememberedValue(result)
                }
                val updateRequestOptions = result as Function1<Int, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val optionsViewModel_1 = composer.changedInstance(context)
                var result_1 = composer.rememberedValue()
                if (optionsViewModel_1 || result_1 === empty) {
                    result_1 = PlaceholderFunction2(context)
                    composer.updateRememberedValue(result_1)
                }
                val onResetRequestOptions = result_1 as Function1<Int, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val optionsViewModel_2 = composer.changedInstance(context)
                var result_2 = composer.rememberedValue()
                if (optionsViewModel_2 || result_2 === empty) {
                    result_2 = AccessibleDateTextFunction(context)
                    composer.updateRememberedValue(result_2)
                }
                val dayOfWeekDateTextProvider = result_2 as Function1<Int, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                // Unlike the three callbacks above, the click handler is keyed on the actions
                // fragment rather than the context.
                val optionsViewModel_3 = actions
                val invalidate = composer.changedInstance(optionsViewModel_3)
                var result_3 = composer.rememberedValue()
                if (invalidate || result_3 === empty) {
                    result_3 = ConsumerLambda(1, optionsViewModel_3)
                    composer.updateRememberedValue(result_3)
                }
                val onClick = result_3 as Function1<Int?, Unit>
                composer.endReplaceGroup()
                DateTimePickerContent(
                    null,
                    hasTimePicker,
                    updateRequestOptions,
                    onResetRequestOptions,
                    dayOfWeekDateTextProvider,
                    onClick,
                    is24HourFormat,
                    composer,
                    0,
                    1
                )
            }
            // Closes the inner group, then the node, then the outer group, mirroring the order in
            // which they were started.
            composer.endReplaceGroup()
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
