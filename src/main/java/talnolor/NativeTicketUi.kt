/*
 * Holds what a native ticket view needs: the ticket, its state, a header overlay handle, an
 * entitlement code, an animated logo and an optional security image. Equality, hashing and the
 * text form are written out by hand over all six properties, in the same way a data class would
 * generate them.
 */
package talnolor

import android.graphics.Bitmap

class NativeTicketUi(
    val ticket: Ticket,
    val ticketState: TicketState,
    val nativeHeaderState: OverlayHandle,
    val entitlementCode: MapConfig2,
    val animatedLogo: LogoState,
    val securityImage: Bitmap?
) : TicketUi {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is NativeTicketUi -> false
            ticket != other.ticket -> false
            ticketState != other.ticketState -> false
            nativeHeaderState != other.nativeHeaderState -> false
            entitlementCode != other.entitlementCode -> false
            animatedLogo != other.animatedLogo -> false
            // Bitmap does not override equals, so two distinct bitmaps with identical pixels count
            // as unequal here.
            securityImage != other.securityImage -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next hash, so the order
        // of the properties affects the result.
        var result = ticket.hashCode()
        result = 31 * result + ticketState.hashCode()
        result = 31 * result + nativeHeaderState.hashCode()
        result = 31 * result + entitlementCode.hashCode()
        result = 31 * result + animatedLogo.hashCode()
        // A null image adds 0, which keeps the hash consistent with equals, since two null images
        // compare as equal.
        result = 31 * result + (securityImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NativeTicketUi(ticket=" + ticket + ", ticketState=" + ticketState + ", nativeHeaderState=" +
            nativeHeaderState + ", entitlementCode=" + entitlementCode + ", animatedLogo=" + animatedLogo +
            ", securityImage=" + securityImage + ")"
    }
}
