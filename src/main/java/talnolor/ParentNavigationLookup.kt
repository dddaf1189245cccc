/*
 * Returns the destination's c_3 only when its g.c_3 equals destination.b.e, otherwise null.
 */
package talnolor

import androidx.navigation.c
import androidx.navigation.d

internal class ParentNavigationLookup : (c) -> d? {
    override fun invoke(destination: c): d? {
        val parent = destination.c_3
        return if (parent != null && parent.g.c_3 == destination.b.e) parent else null
    }
}
