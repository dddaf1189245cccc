/*
 * Exposes the _description property of a TariffSortKeyProperties receiver as a mutable,
 * zero-argument property reference, reading and writing it through that class's access helpers.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class DescriptionProperty(properties: TariffSortKeyProperties) :
        MutablePropertyReference0Impl(properties, TariffSortKeyProperties::class.java, "_description", "get_description()Ljava/lang/String;", 0) {
        public override fun `get`(): Any? = TariffSortKeyProperties.`access$get_description`((receiver as TariffSortKeyProperties))
        public override fun `set`(`value`: Any?): Unit {
                // A value that is not a String fails this cast with ClassCastException.
                TariffSortKeyProperties.`access$set_description`((receiver as TariffSortKeyProperties), (`value` as String))
        }
}
