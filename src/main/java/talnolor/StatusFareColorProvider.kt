package talnolor

import de.talnolor.data.ticketing.EntitlementMeta

/**
 * The text color of an entitlement's status chip, for the ticket entry's status view; null when
 * the entitlement has no display state or chip style.
 */
class StatusFareColorProvider(private val entitlement: EntitlementMeta) : () -> Int? {
    override fun invoke(): Int? = entitlement.displayState?.chipStyle?.textColor?.argb
}
