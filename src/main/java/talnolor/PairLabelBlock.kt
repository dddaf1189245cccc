/*
 * Sets the semantics description to both strings, joined by a comma.
 */
package talnolor

class PairLabelBlock(val first: String, val second: String) : Function1<SemanticsScope, Unit> {
    override fun invoke(it: SemanticsScope) {
        SemanticsHelper.setDescription(it, "$first, $second")
    }
}
