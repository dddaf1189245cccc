/*
 * Function that blocks until the given CompletableFuture completes and returns its result cast to
 * List.
 */
package talnolor;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class FutureListJoiner implements Function {
    @Override
    public final Object apply(Object future) {
        return (List) ((CompletableFuture) future).join();
    }
}
