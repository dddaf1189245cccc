/*
 * Returns true only for a non-null list with at least one element; any non-list argument fails the
 * cast.
 */
package talnolor;

import java.util.List;

public final class NonEmptyListPredicate implements UnaryFunction {

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        return Boolean.valueOf(list != null && list.size() > 0);
    }
}
