/*
 * Looks up a composition-local value in the map held by the store's layout node. If the store's
 * node is not attached, ErrorHelper.illegalState is called before the lookup.
 */
package talnolor;

public final class CompositionLocalReader {
    public static final <T> T readCompositionLocal(ReadOnlyStore readOnlyStateStore, LazyValueHolder<T> lazyValueHolder) {
        if (!readOnlyStateStore.getNode().isAttached) {
            ErrorHelper.illegalState("Cannot read CompositionLocal because the Modifier node is not currently attached.");
        }
        return NodeLookup.requireLayoutNode(readOnlyStateStore).compositionLocalMap.get(lazyValueHolder);
    }
}
