/*
 * Suspend lambda that reports whether the request body it is given is non-null, without ever
 * suspending.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.serialization.kotlinx.KotlinxSerializationConverter$serialize$fromExtension$2", f = "KotlinxSerializationConverter.kt", l = {}, m = "invokeSuspend")
public final class KotlinxSerializeFromExtension extends SuspendLambda implements TwoArgFunction {
    public Object L$0;

    public KotlinxSerializeFromExtension() {
        super(0);
        throw null;
    }

    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> continuation) {
        // Each call makes a fresh instance of arity 2 that holds the value, so separate runs share
        // no state.
        KotlinxSerializeFromExtension kotlinxSerializeFromExtension = new KotlinxSerializeFromExtension(2, continuation);
        kotlinxSerializeFromExtension.L$0 = value;
        return (Continuation2<Unit>) (Continuation2) kotlinxSerializeFromExtension;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Creates an instance and runs it at once, returning its boxed Boolean.
        return ((KotlinxSerializeFromExtension) (Object) create((RequestBody) value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any check is made.
        ResultKt.throwOnFailure(result);
        // A non-null body gives true and null gives false.
        if (((RequestBody) (Object) this.L$0) != null) {
            return true;
        }
        return false;
    }

    public KotlinxSerializeFromExtension(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }
}
