/*
 * Suspend lambda of one parameter that holds an SpfService and, when run, yields null. invoke
 * builds a fresh copy bound to the given continuation through create and runs its body at once.
 */
package talnolor;

@CoroutineDebugInfo(m = "invokeSuspend", c = "de.talnolor.spf.service.SpfService$accessTokenProvider$1", l = {}, f = "SpfService.kt")
public final class AccessTokenProviderFunction extends SuspendLambda implements UnaryFunction {
    public final SpfService owner;

    public AccessTokenProviderFunction(SpfService owner, Continuation2<? super AccessTokenProviderFunction> continuation) {
        this.owner = owner;
        super(1, (Continuation2) continuation);
    }

    @Override
    public final Continuation2<Unit> create(Continuation2<?> completion) {
        return (Continuation2<Unit>) (Continuation2) new AccessTokenProviderFunction(this.owner, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ((AccessTokenProviderFunction) (Object) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before the body does anything else.
        ResultKt.throwOnFailure(obj);
        // getClass on a null owner throws NullPointerException; otherwise the body has no effect.
        this.owner.getClass();
        return null;
    }
}
