/*
 * Exposes a shared ObjectKeyMap built with 0, plus a factory that builds a new one from null on
 * each call.
 */
package talnolor;

public final class EmptyCollections {

    public static final ObjectKeyMap<Object> EMPTY = new ObjectKeyMap<>(0);

    public static final <K> ObjectKeyMap<K> emptyMap() {
        return new ObjectKeyMap<>(null);
    }
}
