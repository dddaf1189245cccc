/*
 * Exposes the Boolean _getLineXml flag of one JourneyMatchRequest as a bound, readable and
 * writable property reference.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LineXmlProperty(receiver: JourneyMatchRequest) : MutablePropertyReference0Impl(
    receiver,
    JourneyMatchRequest::class.java,
    "_getLineXml",
    "get_getLineXml()Z",
    0
) {
    override fun get(): Any {
        return (this.receiver as JourneyMatchRequest)._getLineXml
    }

    /**
     * Fails with ClassCastException unless given a Boolean.
     */
    override fun set(value: Any?) {
        (this.receiver as JourneyMatchRequest)._getLineXml = value as Boolean
    }
}
