/*
 * Composes a message section as a Compose lambda. It emits a header column with an optional icon,
 * the title and the subtitle, then the message box group when hasMessageBoxes is true, then a
 * footer column that lays out the footer items in a flow row. Both columns share the section
 * background and fill modifier. Each column follows the same node sequence: start a reusable node,
 * create or reuse it, apply the measure policy, composition locals, key hash and modifier, then
 * end the node. The changed bitmask decides whether the whole body may be skipped.
 */
package talnolor

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import de.talnolor.model.ExternalContent
import de.talnolor.utils.MessagePresenterUtilsKt

class MessageSectionContent3(
    @JvmField val hasMessageBoxes: Boolean,
    @JvmField val messageBoxes: List<MessageBox3>,
    @JvmField val onMessageBoxClick: (MessageBox3) -> Unit,
    @JvmField val onItemSelected: (ExternalContent) -> Unit,
    @JvmField val icon: MessageTextProvider?,
    @JvmField val title: String,
    @JvmField val textStyle: Painter,
    @JvmField val subtitle: String?,
    @JvmField val footer: ReadOnlyListView<ListItemLine>
) : Function3<SectionScope, Composer, Int, Unit> {

    override fun invoke(it: SectionScope, composer: Composer, changed: Int) {
        var changed1: Int = changed
        // If the caller left the two bits for it unset, they become 4 when the scope changed since
        // the last composition and 2 otherwise.
        if ((changed1 and 6) == 0) {
            changed1 = changed1 or (if (composer.changed(it)) 4 else 2)
        }
        // Skips only when the masked bits equal 18; with an incoming changed of 0 and an unchanged
        // scope, the value is 2, so the body still runs.
        if ((changed1 and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Keeps only the bits that describe it and passes them on as the message box group's
            // changed flags.
            val bottom: Int = changed1 and 14

            // Header column
            composer.startReplaceableGroup(-1888169975)
            val backgroundColor: Long = Color3.sectionBackground
            val fillModifier: FillElement = androidx.compose.foundation.layout.g.a_4
            val headerModifier: Modifier = ComposeCompositionLocals.background(backgroundColor, fillModifier)
            val verticalArrangement = ArrangementVertical.top
            val horizontalAlignment = AlignmentConstants.start
            val headerPolicy = RememberHelper.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            val headerKeyHash: Int = composer.currentCompoundKeyHash
            val headerLocals = composer.currentProvider
            val headerMaterialized: Modifier = androidx.compose.ui.c.c(headerModifier, composer)
            val nodeFactory = ComposeUi.createNode
            if (composer.applier == null) {
                ComposeIllegalStateHelper.invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only on insertion; later compositions reuse the node in this slot,
            // so the updaters below act on it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUi.setMeasurePolicy
            ComposeUpdater.update(composer, setMeasurePolicy, headerPolicy)
            val setCompositionLocals = ComposeUi.setCompositionLocals
            ComposeUpdater.update(composer, setCompositionLocals, headerLocals)
            val setCompositeKeyHash = ComposeUi.setCompositeKeyHash
            // The key hash is written on insertion, or when the remembered value differs, so
            // unchanged hashes are not rewritten.
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                KeyHashUpdater.update(headerKeyHash, composer, headerKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUi.setModifier
            ComposeUpdater.update(composer, setModifier, headerMaterialized)
            // The icon lookup has its own group, so the slot layout stays the same whether icon is
            // null or not.
            composer.startReplaceableGroup(-128690155)
            val messageIcon: MessageTextProvider? = icon
            val iconSource: Painter? = if (messageIcon == null) null else MessagePresenterUtilsKt.icon(messageIcon, composer, 0)
            composer.endReplaceableGroup()
            SectionHeader.show(null, title, textStyle, iconSource, null, subtitle, null, composer, 0, 81)
            composer.endNode()
            composer.endReplaceableGroup()

            // This group wraps the conditional call, so leaving out the message boxes does not
            // shift the footer's slots.
            composer.startReplaceableGroup(2098861305)
            if (hasMessageBoxes) {
                MessagePresenterUtilsKt.MessageBoxGroup(it, messageBoxes, onMessageBoxClick, onItemSelected, composer, bottom)
            }
            composer.endReplaceableGroup()

            // Footer column
            composer.startReplaceableGroup(-1888169975)
            val footerModifier: Modifier = ComposeCompositionLocals.background(backgroundColor, fillModifier)
            val footerPolicy = RememberHelper.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            val footerKeyHash: Int = composer.currentCompoundKeyHash
            val footerLocals = composer.currentProvider
            val footerMaterialized: Modifier = androidx.compose.ui.c.c(footerModifier, composer)
            if (composer.applier == null) {
                ComposeIllegalStateHelper.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeUpdater.update(composer, setMeasurePolicy, footerPolicy)
            ComposeUpdater.update(composer, setCompositionLocals, footerLocals)
            if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
                KeyHashUpdater.update(footerKeyHash, composer, footerKeyHash, setCompositeKeyHash)
            }
            ComposeUpdater.update(composer, setModifier, footerMaterialized)
            FlowRowConfig.show(null, footer, false, composer, 384, 1)
            composer.endNode()
            composer.endReplaceableGroup()
        }
    }
}
