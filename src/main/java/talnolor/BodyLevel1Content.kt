/*
 * Compose-style content lambda that draws a SurfaceCard around the fragment's level-2 group
 * content, and skips drawing when the composer reports no change.
 */
package talnolor

class BodyLevel1Content(val fragment:FareOverviewFragment) :TriFunction<BodyScope,UiComposer,Int, Unit> {

    override fun invoke(
        boxScope:BodyScope,
        composer:UiComposer,
        changed:Int,
    ) {
        var i=changed
        // When bits 2 and 4 are both clear, boxScope's change state is unknown, so
        // composer.changed sets 4 (changed) or 2 (unchanged).
        if (i and 6 == 0) {
            i = i or if (composer.changed(boxScope)) 4 else 2
        }
        // Masking with 19 keeps bits 1, 2 and 16; a result of 18 means unchanged input, and only
        // then may a skipping composer skip the group.
        if (i and 19 != 18 || !composer.skipping) {
            SurfaceCard.render( boxScope,null,
              ComposableLambdas.create(-871743970,GroupLvl2Content(fragment),composer),composer,i and 14 or 384)
        } else composer.skipToGroupEnd()
    }

}
