/*
 * Describes one named integer field for OperationDays by wrapping a Setter, taking the field name
 * from the setter's property, and exposing the accessor, converter and default through the
 * overrides. DefaultsMask decides whether the default and the converter are kept. The constructor
 * derives maxDigits from maxValue and rejects values of 1000 or more.
 */
package talnolor

class NamedFieldSpec<Target>(val accessor: Setter,
                             val minDigits: Int,
                             val maxValue: Int,
                             converter: FieldConverters.Converter?,
                             defaultsMask: Int) : OperationDays<Target>() {
    val fieldName: String = accessor.property.name

    // bit 0x10 clears the default value, bit 0x20 clears the converter
    val defaultValue: Int? = if ((defaultsMask and 0x10) != 0) null else 0
    val converter: ConverterProvider<Target>? =
            (if ((defaultsMask and 0x20) != 0) null else converter) as ConverterProvider<Target>?
    val maxDigits: Int

    override fun accessor(): GetterOwner<Target, Int> {
        return accessor
    }

    override fun converter(): ConverterProvider<Target>? {
        return converter
    }

    override fun defaultValue(): Any? {
        return defaultValue
    }

    override fun getName(): String {
        return fieldName
    }

    init {
        // MaxValue 9 gives 1 digit, 59 gives 2 and 999 gives 3, and any negative value also gives
        // 1.
        this.maxDigits = when {
            maxValue < 10 -> 1
            maxValue < 100 -> 2
            maxValue < 1000 -> 3
            else -> throw IllegalArgumentException(
                    FragmentHelpers.formatLabel(maxValue, "Max value ", " is too large"))
        }
    }
}
