/*
 * Resolves the value held by a LazyValueHolder; the companion exposes PersistentLocalMap.EMPTY as
 * a shared empty map.
 */
package talnolor;

public interface ScreenDataProvider {
    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final PersistentLocalMap emptyMap = PersistentLocalMap.EMPTY;
    }

    Companion COMPANION = Companion.INSTANCE;

    <T> T resolve(LazyValueHolder<T> lazyValueHolder);
}
