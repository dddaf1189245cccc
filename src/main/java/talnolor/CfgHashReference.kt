/*
 * A mutable property reference bound to one HciRequestConfig's _cfgHash; get and set go through
 * HciRequestConfig's static accessors, casting the bound receiver back to that type.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CfgHashReference(hciRequestConfig: HciRequestConfig) : MutablePropertyReference0Impl(
	hciRequestConfig, HciRequestConfig::class.java, "_cfgHash", "get_cfgHash()Ljava/lang/String;", 0
) {
	override fun get(): Any? {
		return HciRequestConfig.getCfgHash(receiver as HciRequestConfig)
	}

	override fun set(value: Any?) {
		HciRequestConfig.setCfgHash(receiver as HciRequestConfig, value as String?)
	}
}
