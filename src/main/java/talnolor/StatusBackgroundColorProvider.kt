package talnolor

import de.talnolor.data.ticketing.EntitlementMeta

/**
 * The fill color of an entitlement's status chip, for the ticket entry's status view; null when
 * the entitlement has no display state, chip style or fill color.
 */
class StatusBackgroundColorProvider(private val entitlement: EntitlementMeta) : () -> Int? {
    override fun invoke(): Int? = entitlement.displayState?.chipStyle?.fillColor?.argb
}
