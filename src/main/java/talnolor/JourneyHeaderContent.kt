/*
 * Emits the connection-search header as a column with a background and fills ConnectionSearch from
 * held state. The start and target location names come from journeyState, and the subtitle comes
 * from subtitleState. Click handlers are remembered across recompositions and rebuilt only when
 * the fragment or the state they read changes. In portrait a remembered layout block built from
 * padding and lineState shapes the header. A swap handler is supplied only when MainConfig allows
 * it.
 */
package talnolor

import androidx.compose.ui.Modifier
import de.talnolor.app.MainConfig
import de.talnolor.utils.isLandscape

/**
 * Holds the fragment and four value holders for one header; invoke reads them on each composition.
 */
class JourneyHeaderContent(
    private val padding: Float,
    private val journeyState: ValueHolder,
    private val actions: ConnectionOverviewFragment,
    private val extraState: ValueHolder,
    private val lineState: ValueHolder,
    private val subtitleState: ValueHolder,
) : TriFunction<SectionScope, UiComposer, Int, Unit> {
    override fun invoke(scope: SectionScope, composer: UiComposer, flags: Int) {
        var changed = flags
        // When the caller passes no change information for scope, the composer is asked whether
        // scope changed and the flags are updated to match.
        if ((flags and 6) == 0) {
            changed = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // The body runs unless the change bits report nothing new and the composer allows
        // skipping; otherwise skipToGroupEnd keeps the earlier output.
        if ((changed and 19) != 18 || !composer.isSkipping()) {
            composer.startReplaceGroup(1574374891)
            composer.startReplaceGroup(-1888169975)
            var modifier: Modifier = Modifier
            val columnModifier = ModifierBackgrounds.background(
                Palette.backgroundColor, androidx.compose.foundation.layout.g.a_4
            )
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.currentKeyHash()
            val localMap = composer.currentLocalMap()
            val nodeModifier = androidx.compose.ui.c.c(columnModifier, composer)
            val nodeFactory = UiNode.nodeFactory
            // A missing applier is reported and then ends in an exception, since no node can be
            // emitted without one.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            // emit the column node holding the search header
            composer.startReusableNode()
            // A new column node is created on first composition; on recomposition the existing
            // node is reused and only its properties are updated.
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNode.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNode.setLocalMap, localMap)
            val setKeyHash = UiNode.setKeyHash
            // The key hash is written only when inserting or when it differs from the remembered
            // value.
            if (composer.inserting() || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNode.setModifier, nodeModifier)
            composer.startReplaceGroup(-1607945529)
            composer.startReplaceGroup(-1437339651)
            val landscape = isLandscape(composer, 0)
            val empty = UiComposer.Empty
            // In portrait the modifier gets a layout block built from padding and lineState, while
            // landscape keeps the plain Modifier. The block is rebuilt only when padding changes
            // or nothing is remembered yet.
            if (!landscape) {
                composer.startReplaceGroup(-1633490746)
                val padding = padding
                val changedInstance = composer.changedFloat(padding)
                var layoutModifierNode: Any? = composer.rememberedValue()
                if (changedInstance || layoutModifierNode === empty) {
                    layoutModifierNode = HeaderLayoutPolicy(
                        padding, lineState
                    )
                    composer.updateRememberedValue(layoutModifierNode)
                }
                composer.endReplaceGroup()
                modifier = androidx.compose.ui.layout.c.a(modifier, layoutModifierNode as LayoutMeasureBlock)
            }
            composer.endReplaceGroup()
            val paramsState = journeyState
            // Missing params or location names fall back to an empty string, so the search fields
            // never get null text.
            val text = (paramsState.value as ConnectionRequestParams?)?.startLocation?.name ?: ""
            val t = ClickEvent(
                6, text, 0L
            )
            val text2 = (paramsState.value as ConnectionRequestParams?)?.targetLocation?.name ?: ""
            val t2 = ClickEvent(
                6, text2, 0L
            )
            val value = subtitleState.value as String? ?: ""
            composer.startReplaceGroup(-1437301619)
            val fragment = actions
            // The swap action exists only when switchActionLevel is positive; otherwise null is
            // passed and ConnectionSearch gets no swap handler.
            val onSwitch = if (MainConfig.instance.switchActionLevel() > 0) {
                composer.startReplaceGroup(-1633490746)
                val changed3 = composer.changed(paramsState) or composer.changedInstance(fragment)
                var rememberedValue3: Any? = composer.rememberedValue()
                if (changed3 || rememberedValue3 === empty) {
                    rememberedValue3 = ParamsSwapAction(paramsState, fragment)
                    composer.updateRememberedValue(rememberedValue3)
                }
                composer.endReplaceGroup()
                rememberedValue3 as NoArgFunction
            } else {
                null
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1746271574)
            // The action is rebuilt only when the fragment instance or a state it reads changes;
            // otherwise ConnectionSearch receives the same object across recompositions.
            val changed5 = composer.changedInstance(fragment) or composer.changed(paramsState)
            val changed6 = changed5 or composer.changed(extraState)
            var rememberedValue5: Any? = composer.rememberedValue()
            if (changed6 || rememberedValue5 === empty) {
                rememberedValue5 = StartFieldAction(fragment, paramsState, extraState)
                composer.updateRememberedValue(rememberedValue5)
            }
            val onClickSwitch =
                rememberedValue5 as NoArgFunction
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1746271574)
            val changed7 = composer.changedInstance(fragment) or composer.changed(paramsState) or composer.changed(
                extraState
            )
            var rememberedValue6: Any? = composer.rememberedValue()
            if (changed7 || rememberedValue6 === empty) {
                rememberedValue6 = TargetFieldAction(
                    fragment, paramsState, extraState
                )
                composer.updateRememberedValue(rememberedValue6)
            }
            val onClickFrom = rememberedValue6 as NoArgFunction
            composer.endReplaceGroup()
            // OverviewAction depends only on the fragment, so only a new fragment instance
            // rebuilds it.
            composer.startReplaceGroup(5004770)
            val changedInstance3 = composer.changedInstance(fragment)
            var rememberedValue7: Any? = composer.rememberedValue()
            if (changedInstance3 || rememberedValue7 === empty) {
                rememberedValue7 = OverviewAction(
                    fragment
                )
                composer.updateRememberedValue(rememberedValue7)
            }
            val unaryFunction5 = rememberedValue7 as NoArgFunction
            composer.endReplaceGroup()
            ConnectionSearch(
                modifier,
                t,
                false,
                t2,
                false,
                value,
                onClickSwitch,
                null,
                onClickFrom,
                null,
                onSwitch,
                unaryFunction5,
                null,
                null,
                false,
                false,
                null,
                null,
                composer,
                0,
                0,
                258708
            )
            // Reached with the three outermost replace groups and the column node not yet ended in
            // this method; any group added above must be balanced before this point.
            ComposeScopeHelper.finishGroups(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
