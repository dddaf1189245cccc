/*
 * Shows the journey-details pop banner for the given journey in the screen's activity, using
 * parameters built from that journey.
 */
package talnolor

import de.talnolor.model.Journey
import de.talnolor.trm.TrmBannerPosition

class JourneyDetailsBannerAction(
    private val fragment: JourneyDetailsScreen
) : (Journey) -> Unit {
    override fun invoke(d: Journey) {
        TrmServiceHolder.showBanner(
            fragment.requireActivity(),
            TrmBannerPosition.JOURNEY_DETAILS_POP,
            JourneyBannerParams.of(d)
        )
    }
}
