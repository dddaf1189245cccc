/*
 * Holds a Compose Ref and prints it as "Removed[ref]".
 */
package talnolor

import androidx.compose.ui.node.Ref

class RemovedRef(
    @JvmField val ref: Ref
) {
    override fun toString(): String = "Removed[$ref]"
}
