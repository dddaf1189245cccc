/*
 * Holds one entry's query, key, timestamp and value, and on invoke passes them to a listener as
 * indices 0, 1 and 3, with the timestamp reported separately between 1 and 3.
 */
package talnolor

class QueryBinder(@JvmField val query: String,
                  @JvmField val key: String,
                  @JvmField val timestamp: Long,
                  @JvmField val value: String): (MessageListener) -> Unit {
    override fun invoke(listener: MessageListener) {
        listener.onEntryUpdated(0, this.query)
        listener.onEntryUpdated(1, this.key)
        listener.onTimestampChanged(this.timestamp)
        listener.onEntryUpdated(3, this.value)
    }
}
