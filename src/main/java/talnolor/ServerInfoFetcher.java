/*
 * Coroutine body that reads server info for a string key. create builds a fresh instance bound to
 * the same repository and stores the first argument as key, and invoke runs that copy with Unit.
 * invokeSuspend returns readServerInfo from the repository's data store for that key and does not
 * suspend on its own.
 */
package talnolor;

@CoroutineDebugInfo(c = "de.talnolor.config.dynamic.DynamicConfigurationRepository$serverInfo$1", f = "DynamicConfigurationRepository.kt", l = {}, m = "invokeSuspend")
public final class ServerInfoFetcher extends SuspendLambda implements TwoArgFunction {
    public Object key;
    public final ConnectionConfigRepository repository;

    public ServerInfoFetcher(ConnectionConfigRepository connectionConfigRepository, Continuation6<? super ServerInfoFetcher> continuation6) {
        super(2, (Continuation6)continuation6);
        this.repository = connectionConfigRepository;
    }

    @Override
    public final Continuation6<Unit> create(Object object, Continuation6<?> continuation6) {
        ServerInfoFetcher fetcher = new ServerInfoFetcher(this.repository, (Continuation6)continuation6);
        fetcher.key = object;
        return (Continuation6)fetcher;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument is cast to String here, so a key of any other type fails with
        // ClassCastException before any read.
        return ((ServerInfoFetcher)(Object)this.create((String)object, (Continuation6)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the data store is read.
        ResultKt.throwOnFailure(object);
        object = (String)this.key;
        return this.repository.dataStore.readServerInfo((String)object);
    }
}
