/*
 * Records the list's size, paired with 1, as collection info on the semantics scope it receives.
 */
package talnolor

class SemanticsListFunction(
    val mList: List<*>
) : UnaryFunction<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        SemanticsHelper.setCollectionInfo(
            p1 as SemanticsScope, IntPair2(mList.size, 1)
        )
        return Unit
    }
}
