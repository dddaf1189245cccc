/*
 * Picks the localized nearby-stations text for a load state by ordinal: 0 gives the fetching text,
 * 3 gives the not-loaded text, and every other ordinal gives the no-departures text.
 */
package talnolor

import de.talnolor.android.R

fun NearbyLoadState.nearbyStationsText(composer: UiComposer): String {
    // Each branch opens its own replace group with a distinct key, so the resources it resolves
    // stay apart; the outer group must be closed before returning.
    composer.startReplaceGroup(-1185598376)
    val ordinal = this.ordinal
    val text: String
    if (ordinal != 0) {
        if (ordinal != 3) {
            composer.startReplaceGroup(-1193696680)
            text = StringResources.resolve(composer, R.string.nxt_dashboard_text_no_departures_nearby)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1193699520)
            text = StringResources.resolve(composer, R.string.nxt_dashboard_text_departures_nearby_not_loaded)
            composer.endReplaceGroup()
        }
    } else {
        composer.startReplaceGroup(-1193703332)
        text = StringResources.resolve(composer, R.string.nxt_dashboard_text_fetching_nearby_stations)
        composer.endReplaceGroup()
    }
    composer.endReplaceGroup()
    return text
}
