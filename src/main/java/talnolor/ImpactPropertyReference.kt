/*
 * Reads and writes the _impact field of one Impact receiver.
 */
package talnolor

class ImpactPropertyReference(private val receiver: Impact) {
    fun get(): String? = receiver._impact
    fun set(value: String?) {
        receiver._impact = value
    }
}
