/*
 * Composable section that, unless skipped, emits one layout node with a top-arranged measure
 * policy and puts the navigation-stopped title text in it, taking colour and typography from the
 * ThemeHolder in LocalCardContent. The node is created on first composition and reused after that.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlin.Unit


import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.g
import androidx.compose.ui.c
import com.siemens.live.navigation.ui.nxt.R

class NavigationStoppedSectionLambda : Function3<SectionScope, Composer, Int, Unit>
{
    companion object
    {
        val instance = NavigationStoppedSectionLambda()
    }

    override fun invoke(sectionScope: SectionScope, composer: Composer, changed: Int)
    {
        var i = changed
        if (changed and 6 == 0) i = (changed or (if (composer.changed(sectionScope)) 4 else 2))

        if (i and 19 == 18 && composer.skipping) composer.skipToGroupEnd()
        else
        {
            // The groups and the node opened here are closed in reverse order at the end; their
            // starts and ends must stay balanced for the composer's slot table to line up.
            composer.startReplaceGroup(-1888169975)

            val sectionModifier = ModifierExtensions.combine(Color3.base, g.a)

            val columnMeasurePolicy = RememberHelper.remember(Arrangement.top, Alignment.AlignmentConstants.verticalBiasTop, composer, 0)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap

            val materializedModifier = c.c(sectionModifier, composer)

            val composableFunction = UiNode.ComposeCallbacks.ComposableFunction

            // With no applier there is nothing to attach a node to, so invalidApplier is called
            // and a NullPointerException is thrown before any node call.
            if (composer.applier == null)
            {
                ComposeIllegalStateHelper.invalidApplier()
                throw NullPointerException()
            }

            composer.startReusableNode()
            // createNode runs only while the composer is inserting, that is on the first pass for
            // this spot; later passes reuse the node.
            if (composer.inserting) composer.createNode(composableFunction)
            else composer.useNode()

            ValueUpdater.update(composer, UiNode.ComposeCallbacks.ComposableDisposables, columnMeasurePolicy)
            ValueUpdater.update(composer, UiNode.ComposeCallbacks.ComposableTransforms, localMap)
            val first = UiNode.ComposeCallbacks.ComposableStateValues
            // The key hash goes to configureComposer only when inserting or when it differs from
            // the remembered value, so an unchanged hash skips the call.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash)
            {
                ComposerHelper.configureComposer(compositeKeyHash, composer, compositeKeyHash, first)
            }

            ValueUpdater.update(composer, UiNode.ComposeCallbacks.ComposableTextStates, materializedModifier)

            val alignment = HorizontalAlignElement(Alignment.AlignmentConstants.verticalBiasCenter)
            val stringResources1 = StringResources2.getString(composer, R.string.title_navigation_stopped)

            composer.startReplaceGroup(1603375867)

            val colorsLocal = LocalCardContent.colorsLocal
            // The same composition local is read twice, each read in its own replace group: the
            // contextual colours here and the typography below.
            val contextualColors = (composer.consume(colorsLocal) as ThemeHolder).colorsContextual
            composer.endReplaceGroup()
            val textColor = contextualColors.neutral.content

            composer.startReplaceGroup(-1491712894)

            val typography = (composer.consume(colorsLocal) as ThemeHolder).typography
            composer.endReplaceGroup()
            val type = typography.type.headings.small.style

            // Only the text, style, alignment and colour vary; the remaining arguments other than
            // composer are fixed values.
            TextComposables.TransformedText(stringResources1,
                type,
                alignment,
                textColor,
                0L,
                0L,
                SizeLimit(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                130032)

            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
