/*
 * Wraps a cxc padding; ZERO and SPACE choose the values passed to iii, and equality and hashing
 * use padding alone.
 */
package talnolor

class PaddingElement(@JvmField val padding: cxc) : iii<msh>(nsh.c_3, if (padding == cxc.ZERO) 2 else 1, if (padding == cxc.SPACE) 2 else null) {
    override fun equals(other: Any?): Boolean {
        return other is PaddingElement && padding == other.padding
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
