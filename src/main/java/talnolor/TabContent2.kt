/*
 * Composes one tab as a row whose semantics carry the selected flag, followed by optional
 * children: an icon, a badge text, a busy indicator and a count badge. The semantics block is
 * remembered and rebuilt only when selected changes. Each optional child sits in its own replace
 * group with a fixed key, so a child appearing or disappearing does not shift the slots of the
 * ones after it. hideBadge swaps the badge text and count for the busy indicator.
 */
package talnolor

import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.g

class TabContent2(
    val selected: Boolean,
    val icon: Pair<IconGraphic, IconGraphic>?,
    val label: String?,
    val badge: String?,
    val hideBadge: Boolean,
    val badgeCount: Int
) : (RowColumnScope, Composer, Int) -> Any {

    override fun invoke(scope: RowColumnScope, composer: Composer, changed: Int): Any {
        // Only bits 0 and 4 of changed are tested; the group is skipped when bit 4 is set, bit 0
        // is clear and the composer allows skipping. For example, 16 can skip, but 17 always
        // composes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.d.a.b
            val tabModifier = g.f(f.h(modifier, 12f, 0.0f, 2), 48f)
            // The fixed-key group keeps the remembered semantics block in its own slot range,
            // apart from the children's groups.
            composer.startReplaceGroup(5004770)
            val selectedNow = selected
            val selectionChanged = composer.changed(selectedNow)
            var semanticsBlock = composer.rememberedValue()
            // The block is rebuilt on the first composition, when nothing is stored, or when
            // selected flips; otherwise the stored one is reused.
            if (selectionChanged || semanticsBlock === Composer.Empty) {
                semanticsBlock = SelectedSemantics(selectedNow)
                composer.updateRememberedValue(semanticsBlock)
            }
            val properties = semanticsBlock as (Any) -> Any
            composer.endReplaceGroup()
            val semanticModifier = SemanticsModifiers.semantics(tabModifier, true, properties)
            val verticalAlignment = Alignments.centerVertically
            // The row's children are spaced 6 apart and centered vertically.
            val measurePolicy = RowLayout.measurePolicy(Arrangements.spacedBy(6f), verticalAlignment, composer, 54)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c.c(semanticModifier, composer)
            val factory = LayoutNodeOps.nodeFactory
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            // Row layout node
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, LayoutNodeOps.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, LayoutNodeOps.setLocalMap, localMap)
            val setKeyHash = LayoutNodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, LayoutNodeOps.setModifier, materialized)
            composer.startReplaceGroup(678808288)
            val icon = this.icon
            if (icon != null) {
                val iconModifier = g.f(modifier, 24f)
                // A selected tab uses the first graphic of the pair, and an unselected tab uses
                // the second.
                val graphic = if (selectedNow) {
                    icon.first
                } else {
                    icon.second
                }
                composer.startReplaceGroup(1603375867)
                // The theme is read inside its own replace group so its slot is kept apart from
                // the icon call.
                val colors = (composer.consume(ThemeLocals.theme) as AppTheme).colors
                composer.endReplaceGroup()
                val tint = colors.scheme.iconTint
                // label is passed to the icon as well as to nothing else in the row, and may be
                // null.
                IconComposables.icon(
                    graphic,
                    label,
                    iconModifier,
                    tint,
                    composer,
                    384,
                    0
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(678819210)
            val badgeText = this.badge
            // Badge text is shown only when it is present and hideBadge is false.
            if (badgeText != null && !hideBadge) {
                composer.startReplaceGroup(-1491712894)
                val typography = (composer.consume(ThemeLocals.theme) as AppTheme).typography
                composer.endReplaceGroup()
                TextComposables.text(
                    badgeText,
                    typography.scale.label.regular,
                    null,
                    0L,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    1,
                    0,
                    null,
                    composer,
                    0,
                    24576,
                    114684
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(678825373)
            // The busy indicator depends only on hideBadge, whether or not a badge or count was
            // supplied.
            if (hideBadge) {
                BusyIndicator.show(null, 24f, 0.0f, composer, 48, 5)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(678828241)
            val count = badgeCount
            // Any count of zero or more shows a badge, so 0 still shows one; a negative value such
            // as -1 shows none.
            if (count >= 0 && !hideBadge) {
                BadgeComposables.countBadge(count, null, composer, 0, 2)
            }
            composer.endReplaceGroup()
            // Closes the row node; every child above is composed inside it.
            composer.endNode()
        }
        return Unit
    }
}
