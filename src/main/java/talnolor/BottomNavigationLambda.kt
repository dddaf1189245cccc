/*
 * Composes a horizontally centred column holding a "BotomNavigation" label, an icon with default
 * arguments, a 12-unit spacer and an icon in the standard resolved style. The label uses the
 * theme's medium body style and primary text colour. The column node is built by hand: its measure
 * policy, composition locals, key hash and modifier are written onto the node between
 * startReusableNode and endNode. The content calls in between therefore become that node's
 * children.
 */
package talnolor

import androidx.compose.foundation.layout.HorizontalAlignElement

internal object BottomNavigationLambda : TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, hash: Int) {
        // The low two bits of hash carry the changed state, and a value of 2 means nothing
        // changed. When the composer is also skipping, the whole group is skipped and the previous
        // output is kept.
        if ((hash and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.d.a.b
            val columnModifier = androidx.compose.foundation.layout.f.g(
                androidx.compose.foundation.layout.g.v(modifier),
                3,
                6
            )
            val horizontalAlignment = Alignments.Companion.centerHorizontally
            val measurePolicy = ColumnLayout.measurePolicy(Arrangement.top, horizontalAlignment, composer, 48)
            val compositeKeyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(columnModifier, composer)
            val nodeFactory = UiNode.Companion.nodeFactory
            // Emitting a node needs an applier, so invalidApplier is called when there is none,
            // before any node is started.
            if (composer.applier == null) {
                ComposeChecks.invalidApplier()
            }
            // Emit the column layout node
            composer.startReusableNode()
            // During first composition (inserting) a new node is built from nodeFactory; on
            // recomposition the existing node is reused instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNode.Companion.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNode.Companion.setCompositionLocalMap, localMap)
            val setCompositeKeyHash = UiNode.Companion.setCompositeKeyHash
            // The key hash is re-applied only when inserting or when the remembered value differs
            // from the current hash, which avoids rewriting an unchanged node.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                KeyHashUpdates.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(composer, UiNode.Companion.setModifier, materializedModifier)
            // The theme is consumed twice, each time inside its own replace group, once for
            // typography and once for colors.
            composer.startReplaceGroup(-1491712894)
            val theme = LocalCardContent.localTheme
            val typography = (composer.consume(theme) as ThemeHolder).typography
            composer.endReplaceGroup()
            val textStyle = typography.body.medium.style
            composer.startReplaceGroup(1603375867)
            val colors = (composer.consume(theme) as ThemeHolder).colors
            composer.endReplaceGroup()
            val textColor = colors.text.primary
            TextComposables.TransformedText(
                "BotomNavigation",
                textStyle,
                HorizontalAlignElement(horizontalAlignment),
                textColor,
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
                6,
                0,
                131056
            )
            StyledElements.icon(
                null,
                false,
                composer,
                0,
                3
            )
            Spacers.spacer(
                androidx.compose.foundation.layout.g.f(modifier, 12),
                composer
            )
            StyledElements.icon(
                IconStyles.standard.resolve(composer) as ElementStyle,
                true,
                composer,
                48,
                0
            )
            // Closes the node opened by startReusableNode and must stay paired with it; the label,
            // icons and spacer above end up as its children.
            composer.endNode()
        }
    }
}
