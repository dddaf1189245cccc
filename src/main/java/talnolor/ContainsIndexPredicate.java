/*
 * Two-argument predicate boxed as a Boolean: true only when the list is non-null,
 * ListEndAccessor.contains returns true for the list and index, and the index equals -1.
 */
package talnolor;

import java.util.List;

public final class ContainsIndexPredicate implements TwoArgFunction {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z;
        List list = (List) obj;
        Integer num = (Integer) obj2;
        if (list == null || !ListEndAccessor.contains(list, num) || num == null || num.intValue() != -1) {
            z = false;
        } else {
            z = true;
        }
        return Boolean.valueOf(z);
    }
}
