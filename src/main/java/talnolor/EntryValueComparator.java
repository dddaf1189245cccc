/*
 * Orders map entries by their values alone; keys are ignored, and values that are not Comparable
 * cause a ClassCastException.
 */
package talnolor;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Comparable) ((Map.Entry) obj).getValue()).compareTo(((Map.Entry) obj2).getValue());
    }
}
