/*
 * Returns the given list unchanged, as a Function1 from list to list.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import kotlin.jvm.functions.Function1

class ListIdentityMapper : Function1<List<*>, List<*>> {
    override fun invoke(it: List<*>): List<*> {
        MapViewModel.Companion
        return it
    }
}
