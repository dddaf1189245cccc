/*
 * Mutable property reference to a SummaryOwner's _summary list. Reads and writes go through
 * readSummary and writeSummary on the bound receiver, and set fails for values that are not lists.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SummaryPropertyReference(owner: SummaryOwner) : MutablePropertyReference0Impl(
    owner, SummaryOwner::class.java, "_summary", "get_summary()Ljava/util/List;", 0
) {

    override fun get(): Any? = SummaryOwner.readSummary(receiver as SummaryOwner)

    override fun set(value: Any?) {
        SummaryOwner.writeSummary(receiver as SummaryOwner, value as List<*>)
    }
}
