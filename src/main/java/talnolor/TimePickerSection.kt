/*
 * Draws the time-picker section of a date-time screen as a Compose body taking a section scope.
 * When showPicker is true, it first emits a column holding a depart-at/arrive-by segmented control
 * bound to the picker view model, followed by a dotted divider. It then always emits a second
 * column, which contains the inline time picker only when selectedTrip has a value. Callbacks are
 * kept in the composer's remembered slots, so the same handler objects are reused across
 * recompositions until the instance they capture changes. Every replace group and node that is
 * started is ended in reverse order, before the method returns or skips.
 */
package talnolor

import kotlin.Unit
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import de.talnolor.app.MainConfig
import kotlinx.datetime.LocalDateTime

/**
 * The context and fragment are captured by the remembered callbacks; the two State values are read
 * on each composition.
 */
class TimePickerSection(
    /**
    * The current Context
    */
    val context : Context,
    /**
     * The fragment holding the picker state
     */
    val viewModel: DateTimePickerFragment,

    val showPicker: State<Boolean>,
    val selectedTrip: State<LocalDateTime?>
) : Function3<SectionScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(`$this$SectionLvl3`: SectionScope, composer: Composer, changed_: Int) {
        var changed = changed_
        // When the caller gave no change info for the scope, it is compared here: 4 marks it
        // changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(
                    `$this$SectionLvl3`
                )
            ) 4 else 2
        }
        // Skips only when the masked flags equal 18 and the composer allows skipping. Example:
        // changed_ = 16 with an unchanged scope gives 16 or 2 = 18, and 18 and 19 = 18, so it
        // skips. With changed_ = 0 and a changed scope, the flags are 4, and 4 and 19 = 0, so the
        // body runs.
        if ((changed and 19) != 18 || !composer.skipping) {
            composer.startReplaceGroup(-811442214)
            val empty = Composer.Empty
            // The picker header is emitted only while showPicker holds true.
            if (showPicker.value == true) {
                composer.startReplaceGroup(-1888169975)
                val color = SectionColors.pickerBackground
                val fill = Modifier.fillMaxWidth()
                val modifier = sectionBackground(color, fill)
                val measurePolicy = RememberHelper.columnMeasurePolicy(
                    ComposeAlignment.top,
                    AlignmentConstants.verticalBiasTop,
                    composer,
                    0
                )
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val constructor = ComposeUiNode.Constructor
                // A node can only be emitted when the composer has an applier.
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created on first insertion; otherwise the existing node at this
                // position is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                applyNodeUpdate(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                applyNodeUpdate(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only for a new node or when it differs from the
                // remembered one.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                applyNodeUpdate(composer, ComposeUiNode.SetModifier, materialized)
                val selectionIndex = collectAsStateWithLifecycle(
                    this.viewModel.pickerViewModel.previewIsEndTime,
                    true,
                    composer,
                    48
                )
                val labels = listOf(
                    stringResource(composer, de.talnolor.android.R.string.nxt_time_picker_button_depart_at),
                    stringResource(composer, de.talnolor.android.R.string.nxt_time_picker_button_arrive_by)
                )
                // A true previewIsEndTime selects index 0, and false selects index 1.
                val selectedIndex = if (!(selectionIndex.value as Boolean)) 1 else 0
                composer.startReplaceGroup(5004770)
                val viewModelChanged = composer.changedInstance(viewModel)
                var selectHandler = composer.rememberedValue()
                // The handler is rebuilt only when the viewModel instance changed or nothing has
                // been remembered yet.
                if (viewModelChanged || selectHandler === empty) {
                    selectHandler = PreviewModeSelectedHandler(viewModel)
                    composer.updateRememberedValue(selectHandler)
                }
                val onSelect = selectHandler as Function1<Any?, Unit>
                composer.endReplaceGroup()
                SegmentedControl(fill, labels, selectedIndex, onSelect, composer, 6, 0)
                // Closes the header column before the divider, so the divider sits below it as a
                // sibling.
                composer.endNode()
                composer.endReplaceGroup()
                SectionDivider(DividerStyle.DOTTED, false, composer, 6, 2)
            }
            // Ends the group that wraps the optional header, so the following column keeps the
            // same group structure whether or not the header was drawn.
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1888169975)
            val color = SectionColors.pickerBackground
            val fill = Modifier.fillMaxWidth()
            val modifier = sectionBackground(color, fill)
            val measurePolicy = RememberHelper.columnMeasurePolicy(
                ComposeAlignment.top,
                AlignmentConstants.verticalBiasTop,
                composer,
                0
            )
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            applyNodeUpdate(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            applyNodeUpdate(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            applyNodeUpdate(composer, ComposeUiNode.SetModifier, materialized)
            // When no trip is selected, the column is still emitted but stays empty.
            val material131 = selectedTrip.value
            composer.startReplaceGroup(-973847682)
            if (material131 != null) {
                val pickerType = TimePickerType.INLINE
                val data = material131.toPickerModel()
                val pickerOption = MainConfig.instance.isPickerOptionEnabled()
                composer.startReplaceGroup(5004770)
                val contextChanged = composer.changedInstance(context)
                var timeHandler = composer.rememberedValue()
                // The time handler is remembered per context instance.
                if (contextChanged || timeHandler === empty) {
                    timeHandler = ContextCallback(0, context)
                    composer.updateRememberedValue(timeHandler)
                }
                val onTimeChanged = timeHandler as Function1<Any?, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val viewModelChanged = composer.changedInstance(viewModel)
                var dateHandler = composer.rememberedValue()
                if (viewModelChanged || dateHandler === empty) {
                    dateHandler = SwitchingCallback(1, viewModel)
                    composer.updateRememberedValue(dateHandler)
                }
                val onDateChanged = dateHandler as Function1<Any?, Unit>
                var locationHandler = nextRememberedValue(composer, 1849434622)
                // The location handler captures nothing, so it is created once and then reused.
                if (locationHandler === empty) {
                    locationHandler = EmptyAction(0)
                    composer.updateRememberedValue(locationHandler)
                }
                val onCurrentLocationSearchClicked = locationHandler as Function0<Unit>
                composer.endReplaceGroup()
                // Receives the full-width modifier, the inline type, the trip converted to a
                // picker model and the configured picker option.
                TimePickerComposables.TimePicker(
                    fill,
                    pickerType,
                    data,
                    pickerOption,
                    false,
                    onTimeChanged,
                    onDateChanged,
                    onCurrentLocationSearchClicked,
                    composer,
                    12582966,
                    16
                )
            }
            // Ends the group around the conditional picker, then the column node, then the
            // column's group.
            composer.endReplaceGroup()
            composer.endNode()
            composer.endReplaceGroup()
            return
        }
        // Reached only in the skip case; the content from the previous composition is kept.
        composer.skipToGroupEnd()
    }

}
