/*
 * Composable lambda that draws the screen's settings, notifications and trips sections in that
 * order, passing each the same scope change bits.
 */
package talnolor

import androidx.compose.runtime.Composer

/** Content of the GroupLvl2 block: settings, notifications and trips. */
class Lvl2GroupContent(private val content: MyTripsNotificationSettingsScreen) :
    (GroupLvl2Scope, Composer, Int) -> Unit {

    override fun invoke(scope: GroupLvl2Scope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when bits 2 and 16 are set, bit 1 is clear, and the composer permits
        // skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val scopeChanged = dirty and 0xe
            content.renderSettingsList(scope, composer, scopeChanged)
            content.renderNotificationList(scope, composer, scopeChanged)
            content.renderTripList(scope, composer, scopeChanged)
        }
    }

}
