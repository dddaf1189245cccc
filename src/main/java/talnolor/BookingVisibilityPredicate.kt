/*
 * Returns true only when loading is exactly false (null counts as not ready), the error event has
 * nothing to peek, and a booking is present.
 */
package talnolor

import de.talnolor.utils.livedata.Event

class BookingVisibilityPredicate : Function3<BookingInfo?, Boolean?, Event<String>?, Boolean> {
    override fun invoke(
        booking: BookingInfo?,
        isLoading: Boolean?,
        event: Event<String>?,
    ): Boolean =
        isLoading == false &&
            event?.peek() == null &&
            booking != null
}
