/*
 * Suspending handler that acts only when the node's u flag is set, passing both arguments, its q
 * value and the node to h0, then to ju2.d.
 */
package talnolor

public class ClickPointerInputSuspend(
    private val node: ud1,
) {
    public suspend operator fun invoke(
        p1: xld,
        p2: jmc,
    ) {
        if (node.u) {
            val viewConfiguration = node.q
            // With no configuration the call returns without doing anything.
            if (viewConfiguration === null) return
            ju2.d(h0(p1, p2, viewConfiguration, node, null))
        }
    }
}
