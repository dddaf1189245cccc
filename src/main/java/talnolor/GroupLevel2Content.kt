/*
 * Composes the permissions section of SettingsFragment's settings: a headline first, then a card
 * group whose content is a remembered SettingsItemsLambda with kind 1.
 */
package talnolor

class GroupLevel2Content(val contentLambda: SettingsFragment) : Function3<GroupLvl2Scope, UiComposer, Int, Unit> {
    override fun invoke(scope: GroupLvl2Scope, composer: UiComposer, changed: Int) {
        var intValue = changed
        // mark whether the receiver scope changed since the last composition
        if ((intValue and 6) == 0) {
            // Only when the caller left the scope bits (mask 6) unset does this ask the composer,
            // storing 4 for a changed scope and 2 for an unchanged one.
            intValue = intValue or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when bits 2 and 16 are set and bit 1 is clear, and the composer is able to
        // skip.
        if ((intValue and 19) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val nxt_menu_settings_headline_premissions = de.talnolor.android.R.string.nxt_menu_settings_headline_premissions
            // Keeps only the scope's change bits (mask 14), which are passed on to the children.
            val scopeFlags = intValue and 14
            contentLambda.headline(scope, nxt_menu_settings_headline_premissions, composer, scopeFlags)
            composer.startGroup(324527723)
            SurfaceCard.group(scope, ComposableLambdas.rememberLambda(-1169970337, SettingsItemsLambda(1, contentLambda), composer), composer, scopeFlags or 48)
            composer.endGroup()
        }

    }
}
