/*
 * Thunk that yields the default coroutine scheduler for a Ktor client engine, after touching the
 * engine's config.
 */
package talnolor;

import io.ktor.client.engine.HttpClientEngineBase;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class EngineConfigGetter implements NoArgFunction {
    public final HttpClientEngineBase engine;

    public EngineConfigGetter(HttpClientEngineBase httpClientEngineBase) {
        this.engine = httpClientEngineBase;
    }

    @Override
    public final Object invoke() {
        AtomicIntegerFieldUpdater updater = HttpClientEngineBase.d;
        // getClass on the config acts as a null check, so a missing config throws before anything
        // is returned.
        this.engine.getConfig().getClass();
        CoroutineDispatcher dispatcher = Dispatchers.INSTANCE;
        DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
        // The engine does not affect the result; each call returns the same scheduler instance.
        return scheduler;
    }
}
