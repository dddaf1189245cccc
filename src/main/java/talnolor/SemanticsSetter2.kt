/*
 * Single-argument function that casts its argument to SemanticsScope, sets the stored test tag on
 * it, and returns Unit.
 */
package talnolor

public class SemanticsSetter2(
    val testTag: String
) : UnaryFunction<Any?, Any> {

    override fun invoke(arg1: Any?): Any {
        SemanticsHelper.setTestTag(
            arg1 as SemanticsScope,
            testTag
        )
        return Unit
    }

}
