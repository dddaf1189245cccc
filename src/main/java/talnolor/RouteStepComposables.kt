/*
 * Holds four composable lambdas that build a route step's UI. nextStepCanvas hands nextStepSection
 * to StyleOperationFactory.SectionContent, and reachedCanvas hands reachedSection to
 * StyleOperationFactory.RowContent. nextStepSection emits a column node holding the next-step
 * title in the secondary text style and colour. reachedSection emits a row containing a nested row
 * with the destination-reached title in primary style, followed by a destination icon. Each lambda
 * first checks its scope's change bits and skips to the group end when dirty masks to 18 and the
 * composer is skipping, and all theme values are read from LocalTheme.
 */
package talnolor

import androidx.compose.runtime.Composer

object RouteStepComposables {

    /**
     * reachedSection is read each time this lambda runs, so its later declaration in the object
     * does not affect this lambda.
     */
    val reachedCanvas = ComposableLambdaHolder(
        -1002192293,
        content@{ rowScope: CanvasLvl2Scope, composer: Composer, changed: Int ->
            var dirty = changed
            // Only when changed has neither bit of 6 set is the scope compared, adding 4 if it
            // changed and 2 if not.
            if (dirty and 6 == 0) {
                dirty = dirty or if (composer.changed(rowScope)) 4 else 2
            }
            // Skips only if dirty masked with 0x13 is 18 and the composer is skipping, for example
            // changed 16 with an unchanged scope. A changed scope gives 20, which masks to 16, so
            // the row renders.
            if (dirty and 0x13 != 18 || !composer.skipping) {
                // The scope bits are kept with dirty and 0xe, and 0x30 is added before
                // reachedSection is passed to RowContent.
                StyleOperationFactory.RowContent(rowScope, reachedSection, composer, dirty and 0xe or 0x30)
                return@content
            }
            composer.skipToGroupEnd()
        },
        false
    )

    val nextStepSection = ComposableLambdaHolder(
        1223228306,
        content@{ sectionScope: SectionScope, composer: Composer, changed: Int ->
            var dirty = changed
            if (dirty and 6 == 0) {
                dirty = dirty or if (composer.changed(sectionScope)) 4 else 2
            }
            // Same change check and skip rule as reachedCanvas.
            if (dirty and 0x13 != 18 || !composer.skipping) {
                // This group must be closed by the endReplaceGroup after endNode; the skip path
                // opens no group.
                composer.startReplaceGroup(-1888169975)
                // The section layout style is combined with g.a_4, and the result is resolved
                // against the composer by c.c before being written to the node.
                val modifier = Modifiers.decorate(
                    LayoutStyles.section,
                    androidx.compose.foundation.layout.g.a_4
                )
                // Column measure policy with the top arrangement and the column alignment.
                val measureBlock = ComposeColumnLayout.measurePolicy(
                    Arrangements.top,
                    Alignments.columnAlignment,
                    composer,
                    0
                )
                // The key hash and composition locals are captured before the node starts so they
                // can be written into it below.
                val compositeKeyHashCode = composer.compoundKeyHash
                val stateDelta = composer.currentCompositionLocalMap
                val modifierActual = androidx.compose.ui.c.c(modifier, composer)
                val layoutNode = ComposeUi.nodes.rootKey
                // Emitting a node needs an applier; without one, the NullPointerException is
                // thrown even if invalidApplier returns.
                if (composer.applier == null) {
                    ComposeIllegalStateHelper.invalidApplier()
                    throw NullPointerException()
                }
                // On first composition a new node is created from rootKey; otherwise the existing
                // node is reused. startReusableNode must be matched by endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(layoutNode)
                } else {
                    composer.useNode()
                }
                // The measure policy and then the composition locals are handed to the node
                // through their node actions.
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.measurePolicyAction, measureBlock)
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.insetsAction, stateDelta)
                val initBlock = ComposeUi.nodes.noOpAction
                // Rewrites the node's key hash on insertion, or when the remembered value differs
                // from the current compound key hash.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHashCode) {
                    ComposerHelper.configureComposer(compositeKeyHashCode, composer, compositeKeyHashCode, initBlock)
                }
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.modifierAction, modifierActual)
                // Next-step title, drawn in the theme's secondary text style and secondary text
                // colour.
                val animationValue = StringResources.getString(
                    composer,
                    com.siemens.live.navigation.core.R.string.title_next_step
                )
                // Typography and text colours are each read from LocalTheme inside their own
                // replace group.
                composer.startReplaceGroup(-1491712894)
                val themeKey = LocalTheme.key
                val textType = (composer.consume(themeKey) as ThemeValues).typography
                composer.endReplaceGroup()
                val textStyle = textType.type.text.secondary.style
                composer.startReplaceGroup(1603375867)
                val backgroundColor = (composer.consume(themeKey) as ThemeValues).textColors
                composer.endReplaceGroup()
                val color = backgroundColor.text.secondary
                val convertible = StyleEntry.defaultStyle
                // Only the title, style and colour are set; the remaining style arguments are
                // passed as 0, null or false.
                TextComposables.TransformedText(
                    animationValue,
                    textStyle,
                    null,
                    color,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131060
                )
                // Closes the column node and then the replace group, in the reverse of the order
                // they were opened.
                composer.endNode()
                composer.endReplaceGroup()
                return@content
            }
            composer.skipToGroupEnd()
        },
        false
    )

    val nextStepCanvas = ComposableLambdaHolder(
        1055832507,
        content@{ columnScope: CanvasLvl2Scope, composer: Composer, changedOuter: Int ->
            var dirty = changedOuter
            if (dirty and 6 == 0) {
                dirty = dirty or if (composer.changed(columnScope)) 4 else 2
            }
            if (dirty and 0x13 != 18 || !composer.skipping) {
                // Same change check as reachedCanvas; passes nextStepSection to SectionContent
                // with the same dirty bits.
                StyleOperationFactory.SectionContent(columnScope, nextStepSection, composer, dirty and 0xe or 0x30)
                return@content
            }
            composer.skipToGroupEnd()
        },
        false
    )

    val reachedSection = ComposableLambdaHolder(
        -1262936344,
        content@{ rowScope: SectionRowScope, composer: Composer, changed: Int ->
            var dirty = changed
            if (dirty and 6 == 0) {
                dirty = dirty or if (composer.changed(rowScope)) 4 else 2
            }
            if (dirty and 0x13 != 18 || !composer.skipping) {
                // This group spans an outer row node and an inner row node, which are closed at
                // the end by two endNode calls and one endReplaceGroup.
                composer.startReplaceGroup(-1729674481)
                val modifier = Modifiers.decorate(
                    LayoutStyles.section,
                    androidx.compose.ui.d.a.b
                )
                val horizontalArrangement = Arrangements.start
                // The outer row uses the start arrangement with start bias; the inner row below
                // shares that arrangement but uses end bias.
                val measureBlock = ComposeRowLayout.measurePolicy(
                    horizontalArrangement,
                    Alignments.horizontalBiasStart,
                    composer,
                    0
                )
                val compositeKeyHashCode = composer.compoundKeyHash
                val stateDelta = composer.currentCompositionLocalMap
                val modifierActual = androidx.compose.ui.c.c(modifier, composer)
                // The same node factory is used for the inner row too.
                val layoutNode = ComposeUi.nodes.rootKey
                if (composer.applier == null) {
                    ComposeIllegalStateHelper.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(layoutNode)
                } else {
                    composer.useNode()
                }
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.measurePolicyAction, measureBlock)
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.insetsAction, stateDelta)
                val initBlock = ComposeUi.nodes.noOpAction
                if (composer.inserting || composer.rememberedValue() != compositeKeyHashCode) {
                    ComposerHelper.configureComposer(compositeKeyHashCode, composer, compositeKeyHashCode, initBlock)
                }
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.modifierAction, modifierActual)
                // The inner row is emitted inside the outer one, with its own key hash, locals and
                // undecorated modifier, before the outer node ends.
                val innerRepeatable2 = ComposeRowLayout.measurePolicy(
                    horizontalArrangement,
                    Alignments.horizontalBiasEnd,
                    composer,
                    48
                )
                val compositeKeyHashCode2 = composer.compoundKeyHash
                val stateDelta2 = composer.currentCompositionLocalMap
                val modifierActual2 = androidx.compose.ui.c.c(
                    androidx.compose.ui.d.a.b,
                    composer
                )
                if (composer.applier == null) {
                    ComposeIllegalStateHelper.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(layoutNode)
                } else {
                    composer.useNode()
                }
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.measurePolicyAction, innerRepeatable2)
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.insetsAction, stateDelta2)
                if (composer.inserting || composer.rememberedValue() != compositeKeyHashCode2) {
                    // Reuses the outer node's no-op initBlock.
                    ComposerHelper.configureComposer(compositeKeyHashCode2, composer, compositeKeyHashCode2, initBlock)
                }
                ValueUpdater.updateIfChanged(composer, ComposeUi.nodes.modifierAction, modifierActual2)
                // Destination-reached title, drawn in the primary text style and colour.
                val animationValue = StringResources.getString(
                    composer,
                    com.siemens.live.navigation.core.R.string.title_destination_reached
                )
                composer.startReplaceGroup(-1491712894)
                val themeKey = LocalTheme.key
                val textType = (composer.consume(themeKey) as ThemeValues).typography
                composer.endReplaceGroup()
                val textStyle = textType.type.text.primary.style
                composer.startReplaceGroup(1603375867)
                val backgroundColor = (composer.consume(themeKey) as ThemeValues).textColors
                composer.endReplaceGroup()
                val color = backgroundColor.text.primary
                val convertible = StyleEntry.defaultStyle
                TextComposables.TransformedText(
                    animationValue,
                    textStyle,
                    null,
                    color,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131060
                )
                val modifierOpacity = androidx.compose.foundation.layout.g.o(
                    androidx.compose.ui.d.a.b,
                    20
                )
                // The destination drawable and its content description feed the icon, which is
                // tinted with the theme's icon tint.
                val painterResource = PainterResources.painterResource(
                    de.talnolor.android.nxtcomponents.R.drawable.nxt_destination,
                    composer,
                    0
                )
                val animationValue2 = StringResources.getString(
                    composer,
                    com.siemens.live.navigation.ui.nxt.R.string.content_description_destination_icon
                )
                composer.startReplaceGroup(1003801869)
                val colorScheme = (composer.consume(themeKey) as ThemeValues).colorScheme
                composer.endReplaceGroup()
                // The text and the icon are both children of the inner row, in that order.
                IconButtonCompose.icon(
                    painterResource,
                    animationValue2,
                    modifierOpacity,
                    colorScheme.icon.tint,
                    composer,
                    384,
                    0
                )
                // The first endNode closes the inner row and the second closes the outer row; then
                // the group opened at the start is closed.
                composer.endNode()
                composer.endNode()
                composer.endReplaceGroup()
                return@content
            }
            composer.skipToGroupEnd()
        },
        false
    )
}
