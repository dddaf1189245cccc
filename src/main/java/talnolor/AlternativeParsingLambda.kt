/*
 * Appends the shared FormatBuilders directives to whatever builder it is invoked with, and keeps a
 * single instance in a static field.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AlternativeParsingLambda(arity: Int): Lambda<Unit>(arity), (FormatBuilders.Builder) -> Unit {

    override fun invoke(builder: FormatBuilders.Builder) {
        FormatBuilders.Directives.shared.appendTo(builder)
    }

    companion object{
        @JvmField
        val alternativeParsingInstance = AlternativeParsingLambda(1);
    }
}
