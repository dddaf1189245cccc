/*
 * Small list helpers: copying a list without its null entries, joining elements into one string
 * with an optional separator and per-element transform, and throwing UnsupportedOperationException
 * with a message.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtilsKt {
    /**
     * Returns a new list, presized to the input's size, that holds the non-null elements in their
     * original order; the input list is left unchanged. Example: [a, null, b] gives [a, b].
     */
    public static final <T> ArrayList<T> withoutNulls(ArrayList<T> arrayList) {
        ArrayList<T> arrayList2 = new ArrayList<>(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            T t = arrayList.get(i);
            if (t != null) {
                arrayList2.add(t);
            }
        }
        return arrayList2;
    }

    /**
     * With defaults = 1 and no transform, the list [1, 'x', "y"] gives "1, x, y": the Integer goes
     * through String.valueOf, the Character is appended as a char and the String is appended as
     * is.
     */
    public static String joinToString(List list, String separator, UnaryFunction transform, int defaults) {
        // Bits 0 and 5 of defaults select the default separator and transform.
        if ((defaults & 1) != 0) {
            separator = ", ";
        }
        if ((defaults & 0x20) != 0) {
            transform = null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) "");
        int size = list.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            Object element = list.get(i);
            // count reaches 2 at the second element, so the separator goes only between elements
            // and never before the first or after the last.
            if (++count > 1) {
                builder.append((CharSequence) separator);
            }
            if (transform != null) {
                builder.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                builder.append((CharSequence) element);
            } else if (element instanceof Character) {
                builder.append(((Character) element).charValue());
            } else {
                builder.append((CharSequence) String.valueOf(element));
            }
        }
        builder.append((CharSequence) "");
        return builder.toString();
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}
