/*
 * Yields true only for a non-null List that holds at least one element, and false otherwise.
 */
package talnolor;

import java.util.List;

public final class NonEmptyListPredicate3 implements t36 {
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        return list != null && list.size() > 0;
    }
}
