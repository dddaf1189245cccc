/*
 * Reads a list element counted from the end: offset 1 gives the last element, and offset 0 throws.
 */
package talnolor;

import java.util.List;

public final class ListReverseAccess {
    public static Object getFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }
}
