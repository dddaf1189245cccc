/*
 * Orders ActionModel items by where their product identifiers appear in the given list, comparing
 * the two indexOf positions.
 */
package talnolor;

import java.util.Comparator;
import java.util.List;

public final class ProductOrderComparator<T> implements Comparator {
    public final List order;

    public ProductOrderComparator(List list) {
        this.order = list;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ProductIdentifier productIdentifier = ((ActionModel) obj).getProductIdentifier();
        List list = this.order;
        // An identifier missing from the list gets index -1 from indexOf, and that value is what
        // gets compared.
        return Comparisons.compare(list.indexOf(productIdentifier), list.indexOf(((ActionModel) obj2).getProductIdentifier()));
    }
}
