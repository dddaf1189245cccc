/*
 * A semantics block that sets the given text as the tag on its scope.
 */
package talnolor

class SemanticsTagSetter (private val text: String) : UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(p1: SemanticsScope) {
        SemanticsHelper.setTag(p1,text);
    }

}
