/*
 * Holds a raw list of serializers alongside a TypeEntry class that pairs a Class with a
 * TypeSerializer for the same type parameter.
 */
package talnolor;

import java.util.ArrayList;

public final class TypeRegistry {

    public final ArrayList serializers = new ArrayList();

    public static final class TypeEntry<T> {
        public final Class<T> type;
        public final TypeSerializer<T> serializer;

        public TypeEntry(Class<T> type, TypeSerializer<T> serializer) {
            this.type = type;
            this.serializer = serializer;
        }
    }
}
