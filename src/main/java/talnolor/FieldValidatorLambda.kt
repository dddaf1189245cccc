/*
 * Passes the second argument through as a long only when ValidityChecks accepts it for the held
 * field; otherwise it returns null, and the first argument is ignored.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class FieldValidatorLambda(
    @JvmField public val fieldHolder: ValidityHolder
) : Lambda<Any?>(2), TwoArgFunction<Any?, Any?, Any?> {

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val newValue = (p2 as Number).toLong()
        if (ValidityChecks.isValidAt(fieldHolder, newValue)) {
            return newValue
        }
        return null
    }


}
