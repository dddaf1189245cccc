/*
 * Composes a row with two text fields separated by a spacer. Each field is bound to its own
 * ObservableValue of ConnectionSearchState, and both share one ListController and KeyHandler. Each
 * field gets a key-event handler, a value-change callback and a clear callback. All of these are
 * stored in the composer's slots and rebuilt only when the controller or that field's state
 * changes. The row node is created on the first composition and reused afterwards.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.ImeOptions

import androidx.compose.foundation.layout.g
import kotlin.jvm.internal.Lambda

class SearchFieldContent(
    val onUp: ObservableValue<ConnectionSearchState>,
    val state: ListController,
    val keyHandler: KeyHandler,
    val onDown: ObservableValue<ConnectionSearchState>
) : Lambda<Any>(2), (Any, Any) -> Any {

    override fun invoke(composerArg: Any, changed: Any): Any {
        val composer = composerArg as Composer
        // Composition is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed = 6 gives 6 and 3 = 2, so the group may be
        // skipped, while changed = 1 always composes.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.d.a.b
            val measurePolicy = RowLayout.measurePolicy(Arrangements.start, Alignments.top, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c.c(modifier, composer)
            val factory = LayoutNodeOps.nodeFactory
            // The applier is checked before any node is started, so node creation never runs
            // without one.
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            // Row layout node
            composer.startReusableNode()
            // createNode runs only while the composer is inserting; otherwise the existing row
            // node is reused. Either call must sit between startReusableNode and the endNode at
            // the end of this branch.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, LayoutNodeOps.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, LayoutNodeOps.setLocalMap, localMap)
            val setKeyHash = LayoutNodeOps.setKeyHash
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered value, so an unchanged hash costs no update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, LayoutNodeOps.setModifier, materialized)
            val upState = onUp
            val upStateChanged = composer.changedInstance(upState)
            val controller = state
            // Kotlin's infix or evaluates both checks every pass, so each composition makes the
            // same sequence of changed calls.
            val upHandlerChanged = upStateChanged or composer.changed(controller)
            // Each rememberedValue call reads the next slot in order, so the order of these
            // remember blocks must stay fixed across compositions, or values would come back in
            // the wrong variable.
            var upHandler = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty means nothing is stored yet, which is the case on the first
            // composition; the handler is then built and stored.
            if (upHandlerChanged || upHandler === empty) {
                upHandler = SearchUpHandler(
                    controller,
                    upState
                )
                composer.updateRememberedValue(upHandler)
            }
            val upModifier = androidx.compose.ui.input.key.a.a(
                upHandler as (Any) -> Boolean
            )
            val value = upState.value
            val upActionChanged = composer.changed(controller) or composer.changedInstance(upState)
            var upAction = composer.rememberedValue()
            if (upActionChanged || upAction === empty) {
                upAction = SearchUpAction(
                    controller,
                    upState
                )
                composer.updateRememberedValue(upAction)
            }
            val onUpValueChange = upAction as (Any) -> Unit
            // The two fields' ImeOptions differ only in the first argument: 6 here and 7 for the
            // second field.
            val upImeOptions = ImeOptions(6, 115)
            val upClearChanged = composer.changed(controller)
            var upClear = composer.rememberedValue()
            if (upClearChanged || upClear === empty) {
                upClear = ClearAction(controller)
                composer.updateRememberedValue(upClear)
            }
            val onUpClear = upClear as (Any) -> Unit
            val upCallbacks = ActionCallbacks(
                59,
                null,
                onUpClear
            )
            val handler = keyHandler
            // Both text fields get the same controller and key handler; the integer after the
            // controller is 0 here and 1 for the second field.
            ComposableUtils.textField(
                upModifier,
                value,
                onUpValueChange,
                controller,
                0,
                upImeOptions,
                upCallbacks,
                handler,
                composer,
                24576
            )
            ComposableUtils.spacer(
                g.p(
                    modifier,
                    ComposableUtils.defaultAlignment,
                    SpacerDefaults.size
                ),
                composer,
                6
            )
            // The second field repeats the same remember pattern with DownHandler, DownAction and
            // DownClearAction. Its key modifier is chained onto the base modifier, unlike the
            // first field's.
            val downState = onDown
            val downHandlerChanged = composer.changedInstance(downState) or composer.changed(controller)
            var downHandler = composer.rememberedValue()
            if (downHandlerChanged || downHandler === empty) {
                downHandler = DownHandler(
                    controller,
                    downState
                )
                composer.updateRememberedValue(downHandler)
            }
            val downModifier = androidx.compose.ui.input.key.a.b(
                modifier,
                downHandler as (Any) -> Boolean
            )
            val downValue = downState.value
            val downActionChanged = composer.changed(controller) or composer.changedInstance(downState)
            var downAction = composer.rememberedValue()
            if (downActionChanged || downAction === empty) {
                downAction = DownAction(
                    controller,
                    downState
                )
                composer.updateRememberedValue(downAction)
            }
            val onDownValueChange = downAction as (Any) -> Unit
            val downImeOptions = ImeOptions(7, 115)
            val downClearChanged = composer.changed(controller)
            var downClear = composer.rememberedValue()
            if (downClearChanged || downClear === empty) {
                downClear = DownClearAction(controller)
                composer.updateRememberedValue(downClear)
            }
            val onDownClear = downClear as (Any) -> Unit
            ComposableUtils.textField(
                downModifier,
                downValue,
                onDownValueChange,
                controller,
                1,
                downImeOptions,
                ActionCallbacks(
                    59,
                    null,
                    onDownClear
                ),
                handler,
                composer,
                24576
            )
            // Closes the row node opened by startReusableNode; every path through this branch
            // reaches it.
            composer.endNode()
        }
        return Unit
    }
}
