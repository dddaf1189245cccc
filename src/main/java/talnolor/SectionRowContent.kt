/*
 * Composes one public-transport section row. An outer row takes the section-row modifier. An inner
 * row holds the section's text, weighted to fill the width, then a box, then BoxIcon with the
 * platform and departure time. Each row node is started as a reusable node: it is created while
 * inserting and reused otherwise, then its measure policy, locals, key hash and modifier are
 * updated. The replace group and the two nodes must close in reverse order of opening.
 */
package talnolor

import kotlin.Unit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode
import de.talnolor.utils.Text

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

class SectionRowContent(val section: JourneyAction.PublicTransport) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(row: RowScope, currentComposer: Composer, changed: Int) {
        // When bits 1–2 of changed carry nothing about row, the composer compares row: 4 means
        // changed, 2 means the same. For example, changed 0 with an unchanged row gives dirty 2.
        val dirty = if ((changed and 6) == 0) changed or (if (currentComposer.changed(row)) 4 else 2) else changed
        // Masking with 0x13 keeps bits 0, 1 and 4. Work is skipped only when row is unchanged (2),
        // bit 16 is set and bit 0 is clear. Dirty 18 can skip, while dirty 2 gives 2 and always
        // composes.
        if ((dirty and 0x13) == 18 && currentComposer.isSkipping()) {
            currentComposer.skipToGroupEnd()
        } else {
            currentComposer.startReplaceGroup(-1729674481)
            val outerRowModifier = sectionRowModifier(SectionRowDefaults.rowStyle, Modifier)
            val horizontalArrangement = Arrangement.Start
            val verticalAlignment = Alignment.Top

            // Outer row node
            val outerMeasurePolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, currentComposer, 0)
            val outerKeyHash = currentComposer.currentCompositeKeyHash()
            val outerLocals = currentComposer.currentCompositionLocalMap()
            val outerModifier = androidx.compose.ui.c.c(outerRowModifier, currentComposer)
            val constructor = ComposeUiNode.Constructor
            // A node cannot be emitted without an applier, so a missing applier is reported before
            // the node starts.
            if (currentComposer.applier() == null) {
                invalidApplier()
            }
            currentComposer.startReusableNode()
            if (currentComposer.inserting()) {
                currentComposer.createNode(constructor)
            } else {
                currentComposer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            updateNode(currentComposer, setMeasurePolicy, outerMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            updateNode(currentComposer, setResolvedCompositionLocals, outerLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only for a new node or when the remembered hash differs,
            // which avoids redundant updates.
            if (currentComposer.inserting() || currentComposer.rememberedValue() != outerKeyHash) {
                updateCompositeKeyHash(outerKeyHash, currentComposer, outerKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            updateNode(currentComposer, setModifier, outerModifier)

            // Inner row node holding the text, spacer and icon
            val innerMeasurePolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, currentComposer, 48)
            val innerKeyHash = currentComposer.currentCompositeKeyHash()
            val innerLocals = currentComposer.currentCompositionLocalMap()
            val innerModifier = androidx.compose.ui.c.c(Modifier, currentComposer)
            if (currentComposer.applier() == null) {
                invalidApplier()
            }
            currentComposer.startReusableNode()
            if (currentComposer.inserting()) {
                currentComposer.createNode(constructor)
            } else {
                currentComposer.useNode()
            }
            updateNode(currentComposer, setMeasurePolicy, innerMeasurePolicy)
            updateNode(currentComposer, setResolvedCompositionLocals, innerLocals)
            if (currentComposer.inserting() || currentComposer.rememberedValue() != innerKeyHash) {
                updateCompositeKeyHash(innerKeyHash, currentComposer, innerKeyHash, setCompositeKeyHash)
            }
            updateNode(currentComposer, setModifier, innerModifier)

            val fillModifier = androidx.compose.foundation.layout.g.a
            if (!(1.0f > 0.0)) {
                throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill set lets the text take all width left over, so the box and
            // icon sit at the row's end.
            val textModifier = fillModifier.then(LayoutWeightElement(1.0f, true))

            val text = TextResolver.resolve(section.text, currentComposer)

            currentComposer.startReplaceGroup(-1491712894)
            // The theme is read from LocalTheme inside its own replace group. The colors below are
            // read the same way.
            val typography = currentComposer.consume(LocalTheme).type
            currentComposer.endReplaceGroup()
            val textStyle = typography.text.body.standard.style

            currentComposer.startReplaceGroup(1603375867)
            val colors = currentComposer.consume(LocalTheme).colors
            currentComposer.endReplaceGroup()
            val textColor = colors.text.primary

            Text(
                text,
                textStyle,
                textModifier,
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
                currentComposer,
                0,
                0,
                131056
            )

            // A box built from Modifier and 8f separates the text from the icon.
            ComposeBox(androidx.compose.foundation.layout.g.s(Modifier, 8f), currentComposer)

            BoxIcon(section.platformInfo, section.departureTimeInfo, currentComposer, 8)

            // The first endNode closes the inner row and the second closes the outer row, matching
            // the two startReusableNode calls.
            currentComposer.endNode()
            currentComposer.endNode()
            // Closes the group opened with key -1729674481.
            currentComposer.endReplaceGroup()
        }
    }
}
