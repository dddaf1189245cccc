/*
 * Returns whether the first location, the list (or to4.a when it is null) and the last location,
 * combined through yg1 and sg1, hold more than one element.
 */
package talnolor;

import java.util.List;

public final class StopMergeCheck implements i46 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Location4 it = (Location4) obj;
        List list = (List) obj2;
        Location4 lastFinal = (Location4) obj3;
        return yg1.h0(yg1.h0(sg1.j(it), list != null ? yg1.O(list) : to4.a), sg1.j(lastFinal)).size() > 1;
    }
}
