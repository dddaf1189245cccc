package talnolor;

/**
 * Coroutine predicate over a deserialization candidate: it answers true when the candidate value
 * is non-null or the extension reports ready, and it never suspends.
 */
@DebugMetadata(c = "io.ktor.serialization.kotlinx.KotlinxSerializationConverter$deserialize$fromExtension$2", f = "KotlinxSerializationConverter.kt", l = {}, m = "invokeSuspend")
public final class ExtensionDeserializeSuspend extends SuspendLambda implements TwoArgFunction {
    public final ChannelPort extension;
    // The candidate passed as the first argument; create sets it before invokeSuspend reads it.
    public Object value;

    public ExtensionDeserializeSuspend(ChannelPort channelPort, Continuation2<? super ExtensionDeserializeSuspend> continuation) {
        super(2, (Continuation2) continuation);
        this.extension = channelPort;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        ExtensionDeserializeSuspend lambda = new ExtensionDeserializeSuspend(this.extension, (Continuation2) continuation);
        // Each call gets its own instance holding its own value, so separate uses share no state.
        lambda.value = obj;
        return (Continuation2<Unit>) (Continuation2) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExtensionDeserializeSuspend) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object obj2 = this.value;
        // E.g. a null value with an extension that is not ready gives false; any non-null value
        // gives true without consulting the extension.
        return Boolean.valueOf(obj2 != null || this.extension.isReady());
    }
}
