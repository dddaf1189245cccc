/*
 * Coroutine body that turns raw response bytes into an HciResult. The bytes are decoded to a
 * string and parsed with the fallback serializer, the target client checks the result, and the
 * result is returned. The body finishes without suspending.
 */
package talnolor;

@CoroutineDebugInfo(c = "de.talnolor.hci.service.HciService$parseResult$2", f = "HciService.kt", l = {}, m = "invokeSuspend")
public final class HciParseResultLambda extends SuspendLambda implements TwoArgFunction {
    public final byte[] bytes;
    public final HciServiceClient target;

    public HciParseResultLambda(byte[] bytes, HciServiceClient hciImpl, Continuation2<? super HciParseResultLambda> continuation) {
        super(2, (Continuation2) continuation);
        this.bytes = bytes;
        this.target = hciImpl;
    }

    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        // Builds a new lambda over the same bytes and target, bound to the given continuation.
        return (Continuation2<Unit>)(Continuation2) new HciParseResultLambda(this.bytes, this.target, (Continuation2) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((HciParseResultLambda) (Object) create((CoroutineScope2) obj,(Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed result.
        ResultKt.throwOnFailure(obj);

        Object result = SerializersRegistry.fallbackSerializer.decodeFromString((DeserializationStrategy) HciResult.Companion.serializer(),StringUtils4.decodeToString(this.bytes));
        // Any exception thrown by checkResult propagates, so a rejected result is never returned.
        target.checkResult((HciResult) result);
        return result;
    }
}
