package talnolor;

/**
 * Runs a keyed store update and returns {@link Unit} unless it suspends.
 */
public final class SuspendHelper {
    /**
     * The coroutine marker is passed through so the caller suspends too; every other result
     * becomes Unit.
     */
    public static final Object awaitKey(KeyedStore store, String key2, ContinuationImpl continuation) {
        // The update is always applied with a StoreUpdate of 1.
        Object outcome = store.update(key2, new StoreUpdate(1), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (outcome == suspended) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
