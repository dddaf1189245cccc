package talnolor;

import java.util.Collection;
import java.util.List;

/**
 * A class representing a predicate that checks if a list is not empty.
 */
public final class NonEmptyListPredicate implements UnaryFunction {

    @Override
    public final Object invoke(Object obj) {
        Collection list = (List) obj;
        // True only for a non-null list with at least one element.
        return Boolean.valueOf((list == null || list.isEmpty()) ? false : true);
    }
}
