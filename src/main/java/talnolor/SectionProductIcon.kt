/*
 * Composable lambda that draws a section's line inside a row. It emits one layout node whose
 * measure policy comes from the default arrangement and alignment. Inside that node it draws a
 * line only when the section's line type maps to a style, taking the colour from the section and
 * the icon from the product's resources. The start and end calls for groups and nodes must stay
 * paired in the same order, or the composer's slot table is corrupted.
 */
package talnolor

import androidx.compose.runtime.Composer

import android.content.Context

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import de.talnolor.utils.TalnolorComposeKt
import de.talnolor.utils.ProductResourceProvider

class SectionProductIcon(
    @JvmField val section: de.talnolor.model.SectionLineData,
    @JvmField val profile: de.talnolor.model.SectionProduct,
) : TriFunction<RowDetailsScope, Composer, Int, Unit> {

    override fun invoke(scope: RowDetailsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left the scope's change state undetermined, it is compared here and
        // recorded as changed (4) or unchanged (2).
        if ((dirty and 6) == 0) {
            val changedInstance = composer.changed(scope)
            dirty = (if (changedInstance) 4 else 2) or dirty
        }
        // Recomposition is skipped only when the scope is known to be unchanged and the composer
        // allows skipping.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(-1729674481)
        val modifier = RowModifiers.create(Color3.Neutral, Modifier)

        val columnModifier = Arrangements.Default
        val arrangement = Alignments.RowDefault


        val measurePolicy = LayoutPolicies.measurePolicy(columnModifier, arrangement, composer, 0)
        val groupId = composer.currentCompositeKeyHash
        val localMap = composer.currentCompositionLocalMap

        val modifier2 = androidx.compose.ui.c.c(modifier, composer)

        // Emit the layout node that hosts the line
        val constructor = ComposeUiNodes.Constructor
        // A node can only be emitted through an applier, so a missing one is reported as an error
        // first.
        if (composer.applier == null) {
            ComposeErrors.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is built with the constructor; on recomposition the
        // existing node is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, ComposeUiNodes.SetMeasurePolicy, measurePolicy)
        NodeUpdater.set(composer, ComposeUiNodes.SetCompositionLocalMap, localMap)
        val setCompositeKeyHash = ComposeUiNodes.SetCompositeKeyHash
        // The composite key hash is written only on insertion, or when it differs from the value
        // remembered for the node.
        if (composer.inserting || composer.rememberedValue() != groupId) {
            CompositeKeyHashes.update(groupId, composer, groupId, setCompositeKeyHash)
        }
        NodeUpdater.set(composer, ComposeUiNodes.SetModifier, modifier2)

        // Only the second and third line types draw a line
        val lineStyle = when (this.section.lineType.ordinal) {
            1 -> LineStyle2.LINE
            2 -> LineStyle2.DOTTED
            else -> null as LineStyle2?
        }
        composer.startReplaceGroup(-1902079794)
        // The context and product resources are resolved only when a style exists, so an ordinal
        // of 0, say, emits the empty group and draws nothing.
        lineStyle?.let { style ->
            val localContext = (composer.consume(LocalContext) as Context)
            val productRes = ProductResourceProvider(localContext, profile)
            val color = this.section.color
            composer.startReplaceGroup(-1902071758)
            // A section with no colour gives a null iconColor, so Color3.Default is passed
            // instead.
            val iconColor = color?.let {
                TalnolorComposeKt.get(it, composer, 0)
            }
            composer.endReplaceGroup()
            val drawableResourceId = productRes.getDrawableResourceId()
            SectionLines.draw(
                style,
                if (iconColor != null) {
                    iconColor
                } else {
                    Color3.Default
                },
                null,
                null,
                if (drawableResourceId != 0) {
                    drawableResourceId
                } else {
                    null
                },
                composer,
                0,
                12
            )
        }
        composer.endReplaceGroup()
        composer.endNode()
        composer.endReplaceGroup()
    }
}
