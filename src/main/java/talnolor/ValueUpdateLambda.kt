/*
 * Ignores its argument, passes the stored entry to owner.a_4.c, sets owner.b.value to true, then
 * returns hi8(owner, entry).
 */
package talnolor

class ValueUpdateLambda(
    private val owner: fi8,
    private val entry: fi8.a<Any, Any>,
) : Function1<a94, hi8> {
    override fun invoke(it: a94): hi8 {
        val owner = this.owner
        val entry = this.entry
        owner.a_4.c(entry)
        owner.b.value = true
        return hi8(owner, entry)
    }
}
