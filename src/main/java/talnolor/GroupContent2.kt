/*
 * Composable body of the design settings group: shows a settings icon with the design headline,
 * then a card holding design option content.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.android.R

class GroupContent2(
    private val scope: amb,
    private val state: OptionGroup3<DesignSettings.Option>,
    private val headline: SettingsFragment,
) {
    @Composable
    public fun Content(scope: uea) {
        with(headline) {
            scope.showSettingsIcon(R.string.nxt_menu_settings_headline_design)
        }
        // The parameter scope places the card, while this.scope, from the constructor, goes to the
        // option content.
        SurfaceCard.Card(
            scope
                , DesignOptionsContent(this.scope, state, headline)
        )
    }
}
