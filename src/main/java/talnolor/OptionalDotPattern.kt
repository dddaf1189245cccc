package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Appends a dot followed by one to nine fraction digits.
 */
class OptionalDotPattern(arity: Int) : Lambda<Any>(arity), Invokable1 {
    override fun invoke(o: Any?): Any? {
        // The argument must be a TimeBuilder, which is then used through its FractionBuilder type.
        val builder: FormatBuilder.FractionBuilder = o as FormatBuilder.TimeBuilder
        FormatBuilders.literal(builder, '.')
        builder.fractionDigits(1, 9)
        return UnitValue.INSTANCE
    }

    companion object {
        /**
         * Shared instance taking one argument.
         */
        @JvmField
        val INSTANCE = OptionalDotPattern(1)
    }
}
