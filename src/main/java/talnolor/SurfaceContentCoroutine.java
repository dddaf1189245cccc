/*
 * A suspend lambda whose body does no work. invoke builds a new instance through create and runs
 * it at once, and invokeSuspend returns Unit without suspending.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.material3.SurfaceKt$Surface$1$3", f = "Surface.kt", l = {}, m = "invokeSuspend")
public final class SurfaceContentCoroutine extends SuspendLambda implements TwoArgFunction {

	@Override
	public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
		return (Continuation2<Unit>)(Continuation2) new SurfaceContentCoroutine(2, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((SurfaceContentCoroutine)(Object) create((CoroutineHost) obj, (Continuation2<?>) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failure passed in as the result is rethrown here; any other result finishes the lambda
		// at once.
		ResultKt.throwOnFailure(obj);
		return Unit.INSTANCE;
	}


	public SurfaceContentCoroutine() {
		super(0);
		throw null;
	}

	public SurfaceContentCoroutine(int i, Continuation2 continuation2) {
		super(i, continuation2);
	}
}
