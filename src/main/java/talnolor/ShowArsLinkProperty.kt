/*
 * A mutable property reference to Connection3's _showARSLink. Its get and set forward to
 * Connection3's static accessors, using the bound receiver cast to Connection3.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal  class ShowArsLinkProperty(owner: Connection3) : MutablePropertyReference0Impl(
    owner,
    Connection3::class.java,
    "_showARSLink",
    "get_showARSLink()Z",
    0
) {
    public override fun `get`(): Any? {
        return Connection3.getShowARSLink2(receiver as Connection3)
    }

    public override fun `set`(value: Any?) {
        Connection3.setShowARSLink(receiver as Connection3, value as Boolean?)
    }
}
