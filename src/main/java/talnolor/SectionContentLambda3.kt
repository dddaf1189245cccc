/*
 * Composable section body that emits one column layout node containing the text of a Next journey
 * action, styled with the theme's regular body style and primary content color. It derives dirty
 * flags from the incoming section scope and skips the group when nothing changed and skipping is
 * allowed. Otherwise it creates or reuses the node and sets its measure policy, composition
 * locals, key hash and modifier before emitting the text.
 */
package talnolor

import androidx.compose.runtime.Composer

public class SectionContentLambda3(
    @JvmField public val `$journeyAction`: JourneyAction.Next
) : ThreeArgFunction<Any?, Any?, Any?, Any?> {

    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sectionScope = p1 as SectionScope
        val composer = p2 as Composer
        val changedFlags = (p3 as Number).toInt()
        // When the bits under mask 6 are clear, the composer is asked whether the scope changed: 4
        // marks it changed and 2 unchanged. For example, flags 0 with an unchanged scope become 2.
        val dirty = if ((changedFlags and 6) == 0) {
            changedFlags or (if (composer.changed(sectionScope)) 4 else 2)
        } else {
            changedFlags
        }
        // Mask 0x13 keeps bits 0, 1 and 4, and only the result 18 skips. For example, dirty 18
        // skips, while dirty 20 gives 16 and recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1888169975)
            val modifier = ModifierCombinators.then(
                ModifierConstants.base,
                androidx.compose.foundation.layout.g.a_4
            )
            val measurePolicy = ColumnLayouts.columnMeasurePolicy(
                Arrangements.top,
                Alignments.Companion.start,
                composer,
                0
            )
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(modifier, composer)
            val nodeFactory = UiNode.Companion.nodeFactory
            // Emits a column layout node holding the action text.
            if (composer.applier == null) {
                ComposerChecks.invalidApplier()
                throw NullPointerException()
            }
            // startReusableNode is paired with endNode below; a new node is created while
            // inserting, and the existing one is reused otherwise.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNode.Companion.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNode.Companion.setResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = UiNode.Companion.setCompositeKeyHash
            // The key hash is written on insertion or when the remembered hash differs, so an
            // unchanged reused node is left alone.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                KeyHashUpdates.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(composer, UiNode.Companion.setModifier, materializedModifier)
            val text = `$journeyAction`.text.resolve(composer, 0)
            // Each theme lookup sits in its own replace group, which is closed before the value is
            // used.
            composer.startReplaceGroup(-1491712894)
            val localTheme = ThemeLocals.LocalTheme
            val typography = (composer.consume(localTheme) as ThemeData).typography
            composer.endReplaceGroup()
            val textStyle = typography.styles.body.regular.style
            composer.startReplaceGroup(1603375867)
            val colors = (composer.consume(localTheme) as ThemeData).colors
            composer.endReplaceGroup()
            val color = colors.content.primary
            TextComposables.text(
                text,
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
            composer.endNode()
            // Closes the replace group opened before the node; groups must close in reverse order
            // of opening.
            composer.endReplaceGroup()
        }
        return UnitValue.INSTANCE
    }
}
