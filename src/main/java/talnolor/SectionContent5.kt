/*
 * Composable section body that lays out a column with the title, styled text and subtitle, an
 * optional icon text and badge, and a message box group. Each invoke either skips the body or
 * emits a column node, sets its measure policy, locals, key hash and modifier, then fills it with
 * texts and messages.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import de.talnolor.utils.getMessageboxSmallGroupConfig

class SectionContent5(
    @JvmField val title: String,
    @JvmField val textStyle: TimeData,
    @JvmField val subtitleStyle: TimeData,
    @JvmField val icon: DurationTimeData?,
    @JvmField val badge: JourneyIconInfo?,
    @JvmField val messages: List<*>,
    @JvmField val messageConfig: UnaryFunction
) : Function3<SectionScope, Composer, Int, Unit> {

    /**
     * When the low bits of changed are zero, 4 or 2 is added from composer.changed(scope), and
     * skipping then needs the masked bits to equal 18, e.g. changed 16 with an unchanged scope
     * gives 18, while changed 0 gives 2 and recomposes.
     */
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        // Skip the content when the scope is unchanged and the composer allows skipping
        if (((if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1574374891)
            composer.startReplaceGroup(-1888169975)
            val modifier = ModifierExtensions.then(SectionDefaults.contentModifier, androidx.compose.foundation.layout.g.a_4)
            val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.Companion.start, composer, 0)
            val compositeKeyHash = composer.getCompoundKeyHash()
            val localMap = composer.getCurrentCompositionLocalMap()
            val materializedModifier = androidx.compose.ui.c.c(modifier, composer)
            val constructor = UiNode.Companion.constructor
            // Node emission needs an applier, so an invalid-applier error is raised before any
            // node work when none is present.
            if (composer.getApplier() == null) {
                ComposerErrors.invalidApplier()
            }
            // Emit the column layout node
            composer.startReusableNode()
            // A new node is created only while inserting, and recomposition reuses the existing
            // node.
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNode.Companion.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNode.Companion.setCompositionLocalMap, localMap)
            val setCompositeKeyHash = UiNode.Companion.setCompositeKeyHash
            // The key hash is written only when the node is new or the remembered hash differs.
            if (composer.isInserting() || composer.rememberedValue() != compositeKeyHash) {
                NodeKeys.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(composer, UiNode.Companion.setModifier, materializedModifier)
            composer.startReplaceGroup(917034019)
            val appearance = TextAppearanceType.BODY2_EMPHASIS
            val typography = TypographyStyle.BODY2
            val fontStyle = FontStyleType.BODY2_EMPHASIS
            val text = textStyle.styled(appearance, typography, fontStyle, composer, 16)
            val subtitle = subtitleStyle.styled(appearance, typography, fontStyle, composer, 16)
            composer.startReplaceGroup(1692174125)
            // A missing icon yields null icon text, and the badge becomes a one-element list, or
            // an empty list when absent.
            val icon = this.icon
            val iconText = if (icon == null) null else icon.format(composer)
            composer.endReplaceGroup()
            composer.startReplaceGroup(1692177797)
            val badge = this.badge
            val badgeIcon = if (badge != null) badge.toIcon(composer, 3) else null
            composer.endReplaceGroup()
            val badgeIcons = Lists.listOfNotNull(badgeIcon)
            SectionTexts.Content(null, title, null, text, subtitle, iconText, badgeIcons, composer, 299008, 5)
            // The message box configuration is built from the Android context read through
            // LocalContext, plus the message list and configuration function.
            MessageBoxes.MessageGroup(null,
                getMessageboxSmallGroupConfig(composer.consume(LocalContext) as Context,
                    messages, messageConfig, composer, 0, 0), null, composer, 0, 5)
            ComposerGroups.endColumn(composer)
        }
    }
}
