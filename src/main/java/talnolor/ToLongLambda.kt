/*
 * Casts its argument to Number and returns toLong. Any other type, and null, throws.
 */
package talnolor

class ToLongLambda() : (Any?) -> Long {

    override fun invoke(p1: Any?): Long {
        return (p1 as Number).toLong()
    }

    companion object {
        @JvmField
        val INSTANCE = ToLongLambda()
    }
}
