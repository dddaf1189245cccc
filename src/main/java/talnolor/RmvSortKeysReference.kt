/*
 * Mutable property reference to TariffResult._rmvSortKeys on one fixed receiver, so generic code
 * can read or replace that list through get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RmvSortKeysReference(receiver: TariffResult) : MutablePropertyReference0Impl(receiver, TariffResult::class.java, "_rmvSortKeys", "get_rmvSortKeys()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (receiver as TariffResult)._rmvSortKeys
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as TariffResult)._rmvSortKeys = value as List<Nothing>?
    }
}
