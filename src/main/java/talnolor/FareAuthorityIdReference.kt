/*
 * Exposes the fare authority ID of the HciRequestConfig passed in as a mutable property reference.
 * get and set forward to HciRequestConfig's accessor functions on that bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public final class FareAuthorityIdReference(config: HciRequestConfig) : MutablePropertyReference0Impl(config, HciRequestConfig::class.java, "_fareAuthorityID", "get_fareAuthorityID()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return HciRequestConfig.getFareAuthorityId(this.receiver as HciRequestConfig)
    }
    
    override fun set(value: Any?) {
        HciRequestConfig.setFareAuthorityId(this.receiver as HciRequestConfig, value as String?)
    }
}
