/*
 * Provider that always throws IllegalStateException when invoked and never returns.
 */
package talnolor;

public final class MissingSavedStateOwner implements r36 {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
    }
}
