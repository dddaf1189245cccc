/*
 * Maps a leg's flags to a resolution. The first matching flag wins, in the order cancelled,
 * partially cancelled, unreachable, uncertainly delayed. A redirect yields the redirected
 * resolution, and anything else yields null.
 */
package talnolor

class LegStatusMapper : LegStatusSource {
    override fun getLegState(leg: Leg): UrlResolution? {
        return when {
            leg.isCancelled   -> UrlResolution.InvalidResolution(ErrorType.CANCELLED)
            leg.isPartiallyCancelled -> UrlResolution.InvalidResolution(ErrorType.PARTIALLY_CANCELLED)
            !leg.isReachable -> UrlResolution.InvalidResolution(ErrorType.NOT_REACHABLE)
            leg.isUncertainlyDelayed -> UrlResolution.InvalidResolution(ErrorType.UNCERTAINLY_DELAYED)
            leg.isRedirected -> UrlResolution.RedirectedResolution
            else -> null
        }
    }
}
