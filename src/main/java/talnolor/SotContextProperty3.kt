/*
 * Bound mutable reference to SectionSource's _sotCtxt property. Both get and set go through
 * SectionSource's static accessors, and set casts the value to HciContext, so null or any other
 * type makes the cast throw.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SotContextProperty3(source: SectionSource) : MutablePropertyReference0Impl(
    source,
    SectionSource::class.java,
    "_sotCtxt",
    "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;",
    0
) {
    override fun get(): Any? = SectionSource.getSotCtxt(receiver as SectionSource)

    override fun set(value: Any?) {
        SectionSource.setSotCtxt(receiver as SectionSource, value as HciContext)
    }
}
