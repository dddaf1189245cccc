/*
 * Composes a ticket row inside a box with constraints. The outer row holds an optional leading
 * icon, then a weighted inner row with the supporting text and an optional trailing icon, then an
 * optional title. Each row node is opened with startReusableNode, created or reused depending on
 * whether the composer is inserting, given its measure policy, composition locals, key hash and
 * modifier, and closed with endNode. The whole body is skipped when the change flags and the
 * composer allow it.
 */
package talnolor

import kotlin.Unit

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import de.talnolor.utils.Text

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

class TicketRowContent(
    val leadingIcon: Painter?,
    val title: String?,
    val supportingText: String?,
    val trailingIcon: Painter?
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(screen: BoxWithConstraintsScope, composer: Composer, bitField0: Int) {
        var changed = bitField0
        // If bits 1–2 of the incoming flags are zero, the scope's change state is unknown, so the
        // composer is asked: 4 if it changed, 2 if not.
        if ((bitField0 and 6) == 0) {
            changed = bitField0 or (if (composer.changed(screen)) 4 else 2)
        }
        // 19 masks bits 0, 1 and 4; a result of 18 means bit 1 (unchanged) and bit 4 are set and
        // bit 0 is clear, and only then, if the composer is skipping, is the body skipped.
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val screenHeight = screen.maxHeight
            val modifier = Modifier
            val arrangement = Arrangements.start
            val alignment = Alignments.Companion.top
            // outer row node
            val rowPolicy = rowMeasurePolicy(arrangement, alignment, composer, 0)
            val rowKeyHash = composer.compositeKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = androidx.compose.ui.c.c(modifier, composer)
            val nodeFactory = UiNode.Companion.nodeFactory
            // A node can only be emitted with an applier present; the same check is made before
            // each node.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a new node is made from nodeFactory; otherwise the node already at
            // this slot is reused and only updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNode.Companion.setMeasurePolicy
            setNodeProperty(composer, setMeasurePolicy, rowPolicy)
            val setCompositionLocals = UiNode.Companion.setCompositionLocals
            setNodeProperty(composer, setCompositionLocals, rowLocals)
            val setCompositeKeyHash = UiNode.Companion.setCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs, so
            // an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            val setModifier = UiNode.Companion.setModifier
            setNodeProperty(composer, setModifier, rowModifier)
            // Each optional child is wrapped in a replace group that is closed whether or not the
            // child is emitted, which keeps the slot structure the same in both cases.
            composer.startReplaceGroup(-313031836)
            // with leading icon
            if (leadingIcon != null) {
                val iconModifier = androidx.compose.foundation.layout.g.o(modifier, 32f)
                composer.startReplaceGroup(1603375867)
                val iconColors = composer.consume(LocalTheme.key).icon
                composer.endReplaceGroup()
                ColoredIcon(leadingIcon, null, iconModifier, iconColors.standard.color, composer, 384, 0)
            }
            composer.endReplaceGroup()
            val startPadding = 12f
            // The 12f start padding goes on the inner row; the same startPadding is used again for
            // the title.
            val paddedModifier = androidx.compose.foundation.layout.f.j(modifier, startPadding, 0.0f, 0.0f, 0.0f, 14)
            // The constant weight 1.0f passes this check and is below Float.MAX_VALUE, so it is
            // used as is; any new weight must stay above zero.
            if (!(1.0f > 0.0)) {
                throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            val weightedModifier = paddedModifier.then(
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            )
            // inner row holding the text and the trailing icon
            val innerPolicy = rowMeasurePolicy(arrangement, alignment, composer, 0)
            // The inner row repeats the outer row's emit sequence, with its own key hash and
            // locals and with the weighted modifier.
            val innerKeyHash = composer.compositeKeyHash
            val innerLocals = composer.currentCompositionLocalMap
            val innerModifier = androidx.compose.ui.c.c(weightedModifier, composer)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            setNodeProperty(composer, setMeasurePolicy, innerPolicy)
            setNodeProperty(composer, setCompositionLocals, innerLocals)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
            }
            setNodeProperty(composer, setModifier, innerModifier)
            val topPadding = 4f
            val textModifier = androidx.compose.foundation.layout.f.j(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
            if (!(1.0f > 0.0)) {
                throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            val weightedTextModifier = textModifier.then(
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            )
            // The density is read from the composition locals to turn the plain string into an
            // annotated string.
            val densityKey = CompositionLocals.density
            val density = composer.consume(densityKey)
            Text(
                toAnnotatedString(supportingText, density),
                ComposeTheme.colors(composer).base.text.variant.color,
                weightedTextModifier,
                ComposeTheme.typography(composer).base.large,
                0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 262128
            )
            // The trailing icon gets 8f start and 6f top padding and the INFO variant.
            composer.startReplaceGroup(-2084919731)
            if (trailingIcon != null) {
                Icon(
                    trailingIcon,
                    androidx.compose.foundation.layout.f.j(modifier, 8f, 6f, 0.0f, 0.0f, 12),
                    MessageIconVariant.INFO,
                    composer,
                    48,
                    0
                )
            }
            composer.endReplaceGroup()
            // Closes the inner row, so the title below becomes a child of the outer row.
            composer.endNode()
            composer.startReplaceGroup(-312995564)
            if (title != null) {
                // The title gets the same 12f start and 4f top padding, and half of the box's
                // maxHeight is passed as the last argument.
                val titleModifier = androidx.compose.foundation.layout.g.t(
                    androidx.compose.foundation.layout.f.j(
                        modifier,
                        startPadding,
                        topPadding,
                        0.0f,
                        0.0f,
                        12
                    ), 0f, screenHeight / 2
                )
                Text(
                    toAnnotatedString(title, composer.consume(densityKey)),
                    ComposeTheme.colors(composer).base.text.variant.color,
                    titleModifier,
                    ComposeTheme.typography(composer).base.small,
                    0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262128
                )
            }
            composer.endReplaceGroup()
            // Closes the outer row node started by the first startReusableNode.
            composer.endNode()
        }
    }

}
