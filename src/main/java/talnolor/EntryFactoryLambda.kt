/*
 * Wraps an EntryFactory as a function that builds one of its inner Entry objects from an index and
 * a booking-state map entry.
 */
package talnolor

class EntryFactoryLambda(val factory: EntryFactory) : Function3<Int, String, MutableMap.MutableEntry<String, Duration2BookingState>, EntryFactory.Entry> {
    override fun invoke(
        lastIndex: Int,
        ns: String,
        e: MutableMap.MutableEntry<String, Duration2BookingState>
    ) = factory.Entry(lastIndex, e)
}
