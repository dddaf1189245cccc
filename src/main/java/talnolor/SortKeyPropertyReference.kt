/*
 * Exposes the _sortKey of one TariffSortKeyProperties as a mutable property reference. Get and set
 * go through the static accessors on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SortKeyPropertyReference(properties: TariffSortKeyProperties) : MutablePropertyReference0Impl(
    properties,
    TariffSortKeyProperties::class.java,
    "_sortKey",
    "get_sortKey()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? = TariffSortKeyProperties.getSortKey(receiver as TariffSortKeyProperties)

    override fun set(value: Any?) {
        // The value must be an Int or null, or the cast throws.
        TariffSortKeyProperties.setSortKey(receiver as TariffSortKeyProperties, value as Int?)
    }
}
