/*
 * Renders a section body as a Compose lambda over the section scope, emitting in order: optional
 * first message boxes, a summary column, an optional fare-card header, an optional link footer,
 * and a closing message-box column. Each column is emitted by hand through the composer. The steps
 * are: check the applier, start a reusable node, create or reuse it, push the measure policy,
 * locals, key hash and modifier, draw the content, then end the node. Fixed-key replace groups
 * wrap each conditional piece, so the slot table stays aligned when parts appear or disappear.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Holds the section content: message lists drawn first and last, an optional fare-card header and
 * link footer, and the summary that is always drawn.
 */
class SectionContentLambda9(
    val firstItems: List<MessageboxSmallConfig>,
    val header: FareCardPriceConfig?,
    val footer: LinkConfig?,
    val lastItems: List<MessageboxSmallConfig>,
    val summary: SummaryConfig,
) : Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(section: SectionScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left bits 1–2 unset, dirty gets 4 when section changed and 2 when it did
        // not.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.changed(section)) 4 else 2
        }
        // Skipping needs bit 2 (section unchanged), bit 16 set, bit 1 clear, and a skipping
        // composer. For example, changed = 16 with an unchanged section gives dirty 18, and 18 and
        // 0x13 is 18, so the body is skipped. A changed section gives 20, and 20 and 0x13 is 16,
        // so the body runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This outer group closes only after the inner column group and its spacer, keeping
            // the two groups nested.
            composer.startReplaceGroup(1233125985)
            val startAlignment = Alignment.Start
            // With no first items, neither the column nor the spacer after it is emitted, but the
            // outer group is still opened and closed.
            if (!firstItems.isEmpty()) {
                composer.startReplaceGroup(-1888169975)
                val firstModifier = withBackground(Color3.sectionBackground, androidx.compose.foundation.layout.g.a_4)
                // Every column uses a measure policy built from Arrangement.Top and start
                // alignment.
                val firstPolicy = rememberHelper.remember(Arrangement.Top, startAlignment, composer, 0)
                val firstKeyHash = composer.compoundKeyHash
                val firstLocalMap = composer.currentCompositionLocalMap
                val firstMaterialized = androidx.compose.ui.c.c(firstModifier, composer)
                val firstFactory = ComposeNodes.rootKey
                // Nodes must go through an Applier; otherwise throwInvalidApplier runs before any
                // node is started.
                if (composer.applier !is Applier<*>) {
                    throwInvalidApplier()
                }
                composer.startReusableNode()
                // On first composition a node comes from the factory; on recomposition the node
                // already in this slot is reused and only changed values are pushed.
                if (composer.inserting) {
                    composer.createNode(firstFactory)
                } else {
                    composer.useNode()
                }
                ValueUpdater.updateIfChanged(composer, ComposeNodes.rzaAction, firstPolicy)
                ValueUpdater.updateIfChanged(composer, ComposeNodes.insetsAction, firstLocalMap)
                val firstKeyHashAction = ComposeNodes.noOpAction
                // The compound key hash is reapplied when inserting, or when the remembered value
                // differs from the current hash.
                if (composer.inserting || composer.rememberedValue() != firstKeyHash) {
                    ComposerHelper.configureComposer(firstKeyHash, composer, firstKeyHash, firstKeyHashAction)
                }
                ValueUpdater.updateIfChanged(composer, ComposeNodes.modifierAction, firstMaterialized)
                // Draws the first items marked SectionPosition.FIRST_CHILD, with null as the first
                // argument.
                showMessageBoxSmall(null, firstItems, SectionPosition.FIRST_CHILD, composer, 384, 1)
                // endNode closes the column node before endReplaceGroup closes its group, matching
                // the order in which they were opened.
                composer.endNode()
                composer.endReplaceGroup()
                SectionSpacer(null, false, composer, 0, 3)
            }
            composer.endReplaceGroup()
            // The summary column is emitted on every pass. The factory and the four update actions
            // declared here are reused by every later block, so this block must stay ahead of
            // them.
            composer.startReplaceGroup(-1888169975)
            val modifierCompanion = Modifier
            val backgroundColor = Color3.sectionBackground
            val fill: FillElement = androidx.compose.foundation.layout.g.a_4
            // Each column gets the same background colour over the same fill element, rebuilt per
            // block with withBackground.
            val modifier = withBackground(backgroundColor, fill)
            val arrangement = Arrangement.Top
            val measurePolicy = rememberHelper.remember(arrangement, startAlignment, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c.c(modifier, composer)
            val factory = ComposeNodes.rootKey
            if (composer.applier !is Applier<*>) {
                throwInvalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val measurePolicyAction = ComposeNodes.rzaAction
            ValueUpdater.updateIfChanged(composer, measurePolicyAction, measurePolicy)
            val localMapAction = ComposeNodes.insetsAction
            ValueUpdater.updateIfChanged(composer, localMapAction, localMap)
            val keyHashAction = ComposeNodes.noOpAction
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerHelper.configureComposer(keyHash, composer, keyHash, keyHashAction)
            }
            val modifierAction = ComposeNodes.modifierAction
            ValueUpdater.updateIfChanged(composer, modifierAction, materialized)
            SummaryFromConfig(summary, composer, 0)
            composer.endNode()
            composer.endReplaceGroup()
            composer.startReplaceGroup(1233140987)
            if (header != null) {
                // The header starts with a top-start Box using the bare Modifier companion. The
                // Box holds only a BUTTON spacer and comes before a background column containing
                // the fare card.
                val boxPolicy = BoxLayoutUtils.overrideFor(Alignment.TopStart, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxMaterialized = androidx.compose.ui.c.c(modifierCompanion, composer)
                if (composer.applier !is Applier<*>) {
                    throwInvalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ValueUpdater.updateIfChanged(composer, measurePolicyAction, boxPolicy)
                ValueUpdater.updateIfChanged(composer, localMapAction, boxLocalMap)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    ComposerHelper.configureComposer(boxKeyHash, composer, boxKeyHash, keyHashAction)
                }
                ValueUpdater.updateIfChanged(composer, modifierAction, boxMaterialized)
                SectionSpacer(SpacerType.BUTTON, false, composer, 6, 2)
                composer.endNode()
                // This group nests inside the header's 1233140987 group, so both close before the
                // footer group opens.
                composer.startReplaceGroup(-1888169975)
                val headerModifier = withBackground(backgroundColor, fill)
                val headerPolicy = rememberHelper.remember(arrangement, startAlignment, composer, 0)
                val headerKeyHash = composer.compoundKeyHash
                val headerLocalMap = composer.currentCompositionLocalMap
                val headerMaterialized = androidx.compose.ui.c.c(headerModifier, composer)
                if (composer.applier !is Applier<*>) {
                    throwInvalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ValueUpdater.updateIfChanged(composer, measurePolicyAction, headerPolicy)
                ValueUpdater.updateIfChanged(composer, localMapAction, headerLocalMap)
                if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                    ComposerHelper.configureComposer(headerKeyHash, composer, headerKeyHash, keyHashAction)
                }
                ValueUpdater.updateIfChanged(composer, modifierAction, headerMaterialized)
                FareCardFromConfig(header, composer, 0)
                composer.endNode()
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1233151602)
            // The footer is a default spacer followed by a background column containing the link.
            if (footer != null) {
                SectionSpacer(null, false, composer, 0, 3)
                composer.startReplaceGroup(-1888169975)
                val footerModifier = withBackground(backgroundColor, fill)
                val footerPolicy = rememberHelper.remember(arrangement, startAlignment, composer, 0)
                val footerKeyHash = composer.compoundKeyHash
                val footerLocalMap = composer.currentCompositionLocalMap
                val footerMaterialized = androidx.compose.ui.c.c(footerModifier, composer)
                if (composer.applier !is Applier<*>) {
                    throwInvalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ValueUpdater.updateIfChanged(composer, measurePolicyAction, footerPolicy)
                ValueUpdater.updateIfChanged(composer, localMapAction, footerLocalMap)
                if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
                    ComposerHelper.configureComposer(footerKeyHash, composer, footerKeyHash, keyHashAction)
                }
                ValueUpdater.updateIfChanged(composer, modifierAction, footerMaterialized)
                LinkWithConfig(footer, composer, 0)
                composer.endNode()
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1233156529)
            // The spacer before the last items appears only when there are any. The column below
            // is emitted regardless of whether lastItems is empty.
            if (!lastItems.isEmpty()) {
                SectionSpacer(null, false, composer, 0, 3)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1888169975)
            val lastModifier = withBackground(backgroundColor, fill)
            val lastPolicy = rememberHelper.remember(arrangement, startAlignment, composer, 0)
            val lastKeyHash = composer.compoundKeyHash
            val lastLocalMap = composer.currentCompositionLocalMap
            val lastMaterialized = androidx.compose.ui.c.c(lastModifier, composer)
            if (composer.applier !is Applier<*>) {
                throwInvalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ValueUpdater.updateIfChanged(composer, measurePolicyAction, lastPolicy)
            ValueUpdater.updateIfChanged(composer, localMapAction, lastLocalMap)
            if (composer.inserting || composer.rememberedValue() != lastKeyHash) {
                ComposerHelper.configureComposer(lastKeyHash, composer, lastKeyHash, keyHashAction)
            }
            ValueUpdater.updateIfChanged(composer, modifierAction, lastMaterialized)
            // Draws the last items marked SectionPosition.LAST_CHILD, ending the section.
            showMessageBoxSmall(null, lastItems, SectionPosition.LAST_CHILD, composer, 384, 1)
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
