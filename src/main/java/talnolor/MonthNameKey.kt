/*
 * Directive keyed by a month-name set, where instances are equal exactly when their names' keys
 * match, consistent with hashCode.
 */
package talnolor

class MonthNameKey(val names: MonthNameSet) :
    NamedFieldDirective<IntegerStateHolder>(DateFieldDefinitions.monthField, names.key, "monthName") {
    override fun equals(other: Any?): Boolean =
        other is MonthNameKey && names.key == other.names.key

    override fun hashCode(): Int = names.key.hashCode()
}
