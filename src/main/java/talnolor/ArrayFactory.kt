/*
 * Supplies a fresh null-filled array with one slot per upstream flow.
 */
package talnolor

internal class ArrayFactory(private val flows: Array<Flow2<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
