/*
 * Publishes a selection handle under f7f.c as start or end, with its packed offset, its side and a
 * visibility flag.
 */
package talnolor

class SelectionHandleUpdater(
    private val position: qmc,
    private val isStart: Boolean,
    private val isLeft: Boolean
) : (n8f) -> Unit {
    override fun invoke(scope: n8f) {
        // The mask drops the top bit of each 32-bit half before the comparison.
        val offset = position.a()
        scope.b(f7f.c, e7f(
            if (isStart) ro7.SelectionStart else ro7.SelectionEnd,
            offset,
            if (isLeft) d7f.Left else d7f.Right,
            // visible unless the packed offset is the unspecified value
            (offset and 0x7fffffff7fffffffL) != 9205357640488583168L
        ))
    }
}
