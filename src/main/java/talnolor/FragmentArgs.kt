package talnolor

import de.talnolor.model.Location
import de.talnolor.trm.TrmLocationType

/**
 * What a screen hands to TRM campaigns: the screen it is, and the location it shows with the
 * location's role.
 */
class FragmentArgs(
    val screenName: TrmScreenName,
    val locationType: TrmLocationType,
    val location: Location?,
)
