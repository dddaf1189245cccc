/*
 * Clears the web cookie store as one step of logout, run as a coroutine body that completes
 * without suspending.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.session.LogoutHelper$executeLogout$2", f = "LogoutHelper.kt", l = {}, m = "invokeSuspend")
public final class LogoutCookieCoroutine extends SuspendLambda implements Function22 {
    public LogoutCookieCoroutine(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        // Each create returns a fresh instance with arity 2, and the scope argument is not kept.
        return (Continuation2<Unit>) (Continuation2) new LogoutCookieCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance for the given scope and continuation and runs its body at
        // once with Unit.
        return ((LogoutCookieCoroutine) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any cookie is touched.
        ResultKt.throwOnFailure(obj);
        WebCookieStore cookieStore = WebCookieStore.getInstance(AppContextHolder.getContext());
        int level = LogSettings.level;
        // drop all cookies and persist the empty store
        CookieRemovalCallback callback = new CookieRemovalCallback();
        cookieStore.cookieManager.removeAllCookies(callback);
        cookieStore.cookieManager.flush();
        return Unit.INSTANCE;
    }
}
