/*
 * Orders SortableEntry objects by their values' sort keys through Comparisons.compareValues; other
 * argument types fail the cast.
 */
package talnolor;

import java.util.Comparator;

public final class SortableEntryComparator<T> implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    return Comparisons.compareValues(((SortableEntry) obj).value.getSortKey(), ((SortableEntry) obj2).value.getSortKey());
  }
}
