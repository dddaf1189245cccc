/*
 * Composable content that emits two SurfaceCard blocks in the given scope: first one holding
 * Lvl2Header, then one holding the items list with its onSelect callback, each inside two nested
 * replace groups.
 */
package talnolor

class GroupLvl2Content2(val items: List<ChipConfig>, val onSelect: () -> Unit) : Function3<GroupLvl2Scope, Composer, Int, Unit> {
    override fun invoke(
        scope: GroupLvl2Scope,
        composer: Composer,
        changed: Int
    ) {
        var dirty: Int = changed
        // When the caller left the scope's change bits unset, asks the composer: 0b0100 if scope
        // changed, 0b0010 if not.
        if (changed and 0b0110 == 0) dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        // Skips only when dirty has bits 0b10 and 0b10000 set, bit 0 clear, and the composer
        // allows skipping.
        if (dirty and 0b10011 == 0b10010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(611073113)
            composer.startReplaceGroup(-610445776)
            SurfaceCard(scope, null, 0f, composableLambda(-1536469436, Lvl2Header(), composer), composer, dirty and 0xe or 0xc00, 3)
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.startReplaceGroup(611073113)
            composer.startReplaceGroup(-610445776)
            SurfaceCard(scope, null, 0f, composableLambda(-1536469436, Lvl2Items(items, onSelect), composer), composer, dirty and 0xe or 0xc00, 3)
            composer.endReplaceGroup()
            composer.endReplaceGroup()
        }
    }
}
