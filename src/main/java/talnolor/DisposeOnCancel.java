/*
 * Single-argument callback that ignores its argument, disposes the held handle and returns Unit.
 * The logger it reads does not affect the result.
 */
package talnolor;

import io.ktor.client.plugins.HttpRequestLifecycleKt;

public final class DisposeOnCancel implements Invocable1 {
    public final Disposable disposableHandle;

    public DisposeOnCancel(Disposable disposable) {
        this.disposableHandle = disposable;
    }

    @Override
    public final Object invoke(Object obj) {
        KtorLogger logger = HttpRequestLifecycleKt.LOGGER;
        this.disposableHandle.dispose();
        return Unit.INSTANCE;
    }
}
