/*
 * Builds a parse error message, only when invoked, stating the digit count found in a row and the
 * parser's description.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ParseErrorMessageLambda(val digitCount: Ref.IntRef, val parser: ConstraintSet<Any>) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return "Only found ${digitCount.element} digits in a row, but need to parse ${parser.describe()}"
    }

}
