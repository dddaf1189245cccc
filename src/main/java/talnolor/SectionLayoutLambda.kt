/*
 * Composable section that, unless skipped, emits one top-arranged layout node whose only child is
 * a FormatUtils.ComposeBox with a modifier built from the theme's sectionGap spacing. Node
 * creation, reuse and property updates follow the same order as in NavigationStoppedSectionLambda,
 * under the same outer group key.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.g
import androidx.compose.ui.c
import androidx.compose.ui.d

class SectionLayoutLambda : Function3<SectionScope, Composer, Int, Unit>
{
    companion object
    {
        val instance = SectionLayoutLambda()
    }

    override fun invoke(sectionScope: SectionScope, composer: Composer, changed: Int)
    {
        var i = changed
        if (changed and 6 == 0) i = (changed or (if (composer.changed(sectionScope)) 4 else 2))

        if (i and 19 == 18 && composer.skipping) composer.skipToGroupEnd()
        else
        {
            composer.startReplaceGroup(-1888169975)

            val sectionModifier = ModifierExtensions.combine(Color3.base, g.a)

            val columnMeasurePolicy = RememberHelper.remember(Arrangement.top, Alignment.AlignmentConstants.verticalBiasTop, composer, 0)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap

            val materializedModifier = c.c(sectionModifier, composer)

            val composableFunction = UiNode.ComposeCallbacks.ComposableFunction

            // With no applier, invalidApplier is called and a NullPointerException is thrown, so
            // no node is started.
            if (composer.applier == null)
            {
                ComposeIllegalStateHelper.invalidApplier()
                throw NullPointerException()
            }

            composer.startReusableNode()
            if (composer.inserting) composer.createNode(composableFunction)
            else composer.useNode()

            ValueUpdater.update(composer, UiNode.ComposeCallbacks.ComposableDisposables, columnMeasurePolicy)
            ValueUpdater.update(composer, UiNode.ComposeCallbacks.ComposableTransforms, localMap)
            val first = UiNode.ComposeCallbacks.ComposableStateValues
            // configureComposer runs only on insert or when the remembered value differs from the
            // current key hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash)
            {
                ComposerHelper.configureComposer(compositeKeyHash, composer, compositeKeyHash, first)
            }

            ValueUpdater.update(composer, UiNode.ComposeCallbacks.ComposableTextStates, materializedModifier)
            composer.startReplaceGroup(606330180)

            // The dimensions come from the ThemeHolder in LocalCardContent and are read inside
            // their own replace group.
            val connectionCardStyle = (composer.consume(LocalCardContent.colorsLocal) as ThemeHolder).dimensions

            composer.endReplaceGroup()
            val width = connectionCardStyle.spacing.sectionGap
            FormatUtils.ComposeBox(g.f(d.a.b, width), composer)
            // endNode must pair with startReusableNode above, and endReplaceGroup with the group
            // opened first.
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
