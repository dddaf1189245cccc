/*
 * Exposes the _cfgString property of one HciRequestConfig as a mutable Kotlin property reference,
 * sending reads and writes through HciRequestConfig's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CfgStringPropertyRef(config: HciRequestConfig) : MutablePropertyReference0Impl(config, HciRequestConfig::class.java, "_cfgString", "get_cfgString()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return HciRequestConfig.getCfgString2(receiver as HciRequestConfig)
    }

    override fun set(value: Any?) {
        HciRequestConfig.setCfgString(receiver as HciRequestConfig, value as String)
    }
}
