/*
 * Draws a background-filled layout node holding one line of text: a localized commuter-trip
 * description filled in with the current trip count. The text style and colour come from the theme
 * provided through composition. Composition is skipped when the caller marks the scope unchanged
 * and the composer allows skipping. Otherwise every start call is paired with a matching end call.
 */
package talnolor

class CommuterTripSection(@JvmField val commuterTripCount: MutableState<Int>) : (SectionScope, Composer, Int) -> Unit {

    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        // If the caller's flags say nothing about scope (the masked bits are zero), ask the
        // composer whether scope changed and add that answer to the flags; otherwise keep the
        // caller's flags as they are.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Nothing to redraw when the scope is unchanged and recomposition may be skipped
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-1888169975)
            val backgroundButton = ComposeUi.background(NhColor.base, androidx.compose.foundation.layout.g.a_4)
            val measurePolicy = ComposeCompositionLocals.measurePolicy(Arrangement.top, ComposeAlignmentDefaults.defaults.start, composer, 0)
            val keyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(backgroundButton, composer)
            val constructor = ComposeNodes.constructor
            // The node is created through the applier, so fail early if there is none.
            if (composer.applier == null) {
                ComposeIllegalStateHelper.invalidApplier()
            }
            // Create the layout node on first composition, reuse it afterwards
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ValueUpdater.set(composer, ComposeNodes.setMeasurePolicy, measurePolicy)
            ValueUpdater.set(composer, ComposeNodes.setCompositionLocalMap, localMap)
            val setKeyHash = ComposeNodes.setCompositeKeyHash
            // The key hash is written only when the node is new or the remembered hash differs, so
            // unchanged hashes cause no write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            ValueUpdater.set(composer, ComposeNodes.setModifier, materializedModifier)
            // The count is read during composition and passed as the only format argument of the
            // string resource.
            val description = StringResources2.stringResource(
                de.talnolor.android.R.string.nxt_commuter_trip_text_commuter_trip_description,
                arrayOf<Any?>(this.commuterTripCount.value),
                composer
            )
            composer.startReplaceableGroup(-1491712894)
            val themeLocal = LocalTheme.local
            val typography = (composer.consume(themeLocal) as NhTheme).typography
            composer.endReplaceableGroup()
            val textStyle = typography.base.body.medium.regular
            composer.startReplaceableGroup(1603375867)
            val colors = (composer.consume(themeLocal) as NhTheme).colors
            composer.endReplaceableGroup()
            val textColor = colors.content.secondary
            ComposeText.text(description, textStyle, null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131060)
            // These closing calls must mirror the opening node and group calls in reverse order,
            // or the composer's group structure gets out of step.
            composer.endNode()
            composer.endReplaceableGroup()
        }
    }
}
