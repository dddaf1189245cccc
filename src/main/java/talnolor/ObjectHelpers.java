/*
 * Null-tolerant equality and a builder for "Name{key=value, ...}" strings. ToStringHelper keeps
 * name/value pairs in a singly linked list behind a dummy head and appends at tail, so toString
 * prints them in insertion order.
 */
package talnolor;

import java.util.Arrays;

public final class ObjectHelpers {
    /**
     * Identical references, including two nulls, are equal; otherwise a null first argument gives
     * false and a non-null one defers to its equals, e.g. ("a", null) returns "a".equals(null).
     */
    public static boolean equalsNullSafe(Object obj, Object obj2) {
        if (obj != obj2) {
            return obj != null && obj.equals(obj2);
        }
        return true;
    }

    public static ToStringHelper newToStringHelper(Object obj) {
        // Uses the simple class name, which is empty for an anonymous class.
        return new ToStringHelper(obj.getClass().getSimpleName());
    }

    public static final class ToStringHelper {
        public final String className;
        public final ValueHolder head = new ValueHolder();
        /**
         * Starts at the dummy head, whose fields stay null and which toString skips.
         */
        public ValueHolder tail = head;

        public static final class ValueHolder {
            public String name;
            public ValueHolder next;
            public Object value;
        }

        public ToStringHelper(String str) {
            this.className = str;
        }

        public final void addBoolean(String str, boolean z) {
            addValue(String.valueOf(z), str);
        }

        /**
         * Value comes before name here, the reverse of addBoolean; a null name prints the value
         * alone.
         */
        public final void addValue(Object obj, String str) {
            ValueHolder valueHolder = new ValueHolder();
            this.tail.next = valueHolder;
            this.tail = valueHolder;
            valueHolder.value = obj;
            valueHolder.name = str;
        }

        @Override
        public final String toString() {
            boolean z;
            Object obj;
            StringBuilder sb = new StringBuilder(32);
            sb.append(this.className);
            sb.append('{');
            z = true;
            for (ValueHolder valueHolder = this.head.next; valueHolder != null; valueHolder = valueHolder.next) {
                obj = valueHolder.value;
                if (!z) {
                    sb.append(", ");
                }
                z = false;
                String str = valueHolder.name;
                if (str != null) {
                    sb.append(str);
                    sb.append('=');
                }
                // Arrays are wrapped in a one-element array for deepToString and the outer
                // brackets cut off, e.g. int[]{1, 2} gives "[[1, 2]]" and then "[1, 2]".
                if (obj != null && obj.getClass().isArray()) {
                    String deepToString = Arrays.deepToString(new Object[]{obj});
                    sb.append(deepToString, 1, deepToString.length() - 1);
                } else {
                    sb.append(obj);
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
