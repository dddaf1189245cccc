/*
 * Lets code read and write an HciContext's _masterCon through a property reference, delegating to
 * HciContext's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound, mutable reference to the `_masterCon` property of an [HciContext]. */
public class MasterConPropertyReference(receiver: HciContext) : MutablePropertyReference0Impl(
    receiver, HciContext::class.java, "_masterCon", "get_masterCon()Ljava/lang/String;", 0
) {
    override fun get(): Any? {
        return HciContext.getMasterCon2(receiver as HciContext)
    }

    /**
     * A non-null value that is not a String fails the cast.
     */
    override fun set(value: Any?) {
        HciContext.setMasterCon(receiver as HciContext, value as String?)
    }
}
