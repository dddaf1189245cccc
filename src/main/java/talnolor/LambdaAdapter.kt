/*
 * One function object whose behaviour is picked by kind: 0 sets a semantics description from arg,
 * 1 always throws, others test p against a reference's element.
 */
package talnolor

import kotlin.jvm.internal.Ref

class LambdaAdapter(
    val kind: Int,
    val arg: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        return when (kind) {
            0 -> {
                SemanticsHelper.setDescription(p as SemanticsScope, arg as String)
                Unit
            }
            1 -> throw NullPointerException()
            else -> p != (arg as Ref.ObjectRef<*>).element
        }
    }
}
