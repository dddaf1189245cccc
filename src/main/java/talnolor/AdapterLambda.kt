/*
 * Wraps rowAdapter as a two-argument function that always passes 0 as the first argument to its a
 * method.
 */
package talnolor

class AdapterLambda(val rowAdapter: le0.a) :
    Function2<Int, g69, Any?> {
    override fun invoke(size: Int, layoutDirection: g69): Any? {
        return rowAdapter.a(0, size, layoutDirection)
    }
}
