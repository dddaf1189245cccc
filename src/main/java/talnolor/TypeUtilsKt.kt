/*
 * Gives TypeInfo for the first type argument; throws if unavailable.
 */
package talnolor

import kotlin.reflect.KClass

fun TypeInfo.unwrapFirstArgument(): TypeInfo {
    return javaType!!
        .arguments[0].type!!
        .let { TypeInfo(it.classifier as KClass<*>, it) }
}
