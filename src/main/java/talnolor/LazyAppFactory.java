/*
 * Each call to get checks that the background dispatcher is not null and wraps it in a new
 * ComputeContextHolder.
 */
package talnolor;

public final class LazyAppFactory implements Provider2 {
    @Override
    public final Object get() {
        StandardCoroutineDispatcher dispatcher = AppDispatchers.background;
        NullChecks.checkNotNull(dispatcher);
        return new ComputeContextHolder(dispatcher);
    }
}
