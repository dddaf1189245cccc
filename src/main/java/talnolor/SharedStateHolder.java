/*
 * Holds one composition-local key, built once when the class loads, from a SharedStateFactory
 * created with 0.
 */
package talnolor;

public final class SharedStateHolder {
    public static final CompositionLocalKey sharedState;

    static {
        SharedStateFactory sharedStateFactory = new SharedStateFactory(0);
        sharedState = new CompositionLocalKey<>(sharedStateFactory);
    }
}
