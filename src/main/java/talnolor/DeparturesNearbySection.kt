/*
 * Composes a dashboard section as a column, arranged from the top and aligned to the start, that
 * holds one headline showing the departures-nearby string. Its three untyped arguments are the
 * section scope, the composer and the change flags, and it returns Unit.
 */
package talnolor

import de.talnolor.android.R

class DeparturesNearbySection : ThreeArgFunction {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val section = o as SectionScope
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        // If the caller left the section's flag bits unset, the composer is asked whether the
        // section changed and the flags are marked. For example, changed = 0x10 with an unchanged
        // section gives dirty = 0x12, so a skipping composer jumps to the group end.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(section)) 4 else 2) else changed
        if ((dirty and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1574374891)
            composer.startReplaceableGroup(-1888169975)
            val modifier = ModifierChain.combine(SectionDefaults.modifier, androidx.compose.foundation.layout.g.a_4)
            val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c.c(modifier, composer)
            val factory = UiNode.Companion.constructor
            // A missing applier is reported and then aborts this composition with a
            // NullPointerException.
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, UiNode.Companion.setMeasurePolicy, measurePolicy)
            Updater.set(composer, UiNode.Companion.setCompositionLocalMap, localMap)
            val setKeyHash = UiNode.Companion.setCompositeKeyHash
            // The key hash is written only for a newly created node or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.set(composer, UiNode.Companion.setModifier, materialized)
            composer.startReplaceableGroup(657274289)
            SectionHeadline.Headline(
                null,
                StringResources.get(composer, R.string.nxt_dashboard_headline_departures_nearby),
                null, null, null, null, null,
                composer, 0, 253
            )
            LayoutGroups.end(composer)
        }
        return Unit
    }
}
