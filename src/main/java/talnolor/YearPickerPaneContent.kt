/*
 * Composable content for the date picker's year-selection pane, invoked with a pane motion, a
 * composer and change flags. It builds a column node that carries a semantics title read from
 * string resources. It then places the year picker and a horizontal divider inside that column.
 * Two remembered values stop objects from being rebuilt on every recomposition. The semantics
 * block is tied to the title string. The year-selection handler is tied to the visibility state,
 * scope, list state, year range and color scheme.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

internal class YearPickerPaneContent(
    private val displayedMillis: Long,
    private val yearPickerVisible: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val listState: YearListState,
    private val yearRange: YearRange,
    private val colorScheme: PickerColorScheme,
    private val typography: PickerTypography,
    private val timeParser: TimeParser,
    private val yearSelectionCallback: YearSelectionCallback
) : (PaneMotion, Composer, Int) -> Unit {
    override fun invoke(motion: PaneMotion, composer: Composer, changed: Int) {
        val description = ScatterUtils.getStringResource(
            composer,
            androidx.compose.material3.R.string.m3c_date_picker_year_picker_pane_title
        )
        val descriptionChanged = composer.changed(description)
        var semanticsBlock = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on first composition. After
        // that, the block is rebuilt only when the title text changes.
        if (descriptionChanged || semanticsBlock === Composer.Empty) {
            semanticsBlock = SemanticsSetter(1, description)
            composer.updateRememberedValue(semanticsBlock)
        }
        val semanticsModifier = SemanticsModifiers.semantics(Modifier, false, semanticsBlock as Function1<*, *>)

        // Column node that holds the year picker and the divider below it
        val measurePolicy = ColumnLayouts.measurePolicy(
            Arrangements.verticalDefault,
            Alignments.horizontalDefault,
            composer,
            0
        )
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = androidx.compose.ui.c.c(semanticsModifier, composer)
        val nodeFactory = UiNode.nodeFactory
        // A missing applier is reported before any node operation starts.
        if (composer.applier == null) {
            ComposeErrors.invalidApplier()
        }
        // While inserting, a new node is created. On recomposition the existing node is reused,
        // and only the properties below are set on it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, UiNode.setMeasurePolicy, measurePolicy)
        NodeUpdater.set(composer, UiNode.setCompositionLocals, localMap)
        val setKeyHash = UiNode.setCompositeKeyHash
        // The key hash is written on insert, or when the remembered value differs from the current
        // hash.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            CompositeKeyHashes.update(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        NodeUpdater.set(composer, UiNode.setModifier, materializedModifier)

        // The size passed in is seven row heights less one divider thickness.
        val pickerModifier = androidx.compose.foundation.layout.f.h(
            androidx.compose.foundation.layout.g.i(
                Modifier,
                DatePickerLayout.rowHeight * 7 - DividerSizes.thickness
            ),
            DatePickerLayout.horizontalPadding,
            0.0f,
            2
        )
        // Using or instead of || makes every changed call run, so each key is compared and
        // recorded on every pass, not just up to the first change.
        val keysChanged = composer.changed(yearPickerVisible) or
            composer.changedInstance(coroutineScope) or
            composer.changed(listState) or
            composer.changedInstance(yearRange) or
            composer.changed(colorScheme)
        var onYearSelected = composer.rememberedValue()
        // The handler is rebuilt whenever a captured input changes, so it does not hold an
        // outdated scope, list state or range.
        if (keysChanged || onYearSelected === Composer.Empty) {
            val handler = YearSelectionHandler(coroutineScope, yearPickerVisible, listState, yearRange, colorScheme)
            composer.updateRememberedValue(handler)
            onYearSelected = handler
        }
        DatePickerLayout.yearPicker(
            pickerModifier,
            displayedMillis,
            onYearSelected as Function1<*, *>,
            typography,
            timeParser,
            yearRange,
            yearSelectionCallback,
            composer,
            6
        )
        // The divider takes its color from yearSelectionCallback and is the column's last child.
        // The endNode call that follows closes the node opened by startReusableNode.
        Dividers.horizontalDivider(null, 0.0f, yearSelectionCallback.dividerColor, composer, 0, 3)
        composer.endNode()
    }
}
