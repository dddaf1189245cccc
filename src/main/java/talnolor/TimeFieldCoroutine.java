/*
 * Suspend lambda that requests focus on the captured ConnectionRepository when the list
 * controller's selection equals the captured period. create copies the captured values into a
 * fresh instance bound to the given continuation. invoke runs that copy at once with Unit.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.material3.TimePickerKt$TimePickerTextField$2$1", f = "TimePicker.kt", l = {}, m = "invokeSuspend")
public final class TimeFieldCoroutine extends SuspendLambda implements Function22 {
    public final int $period;
    public final ListController $state;
    public final ConnectionRepository $stateHolder;

    public TimeFieldCoroutine(ListController listController, int period, ConnectionRepository stateHolder, Continuation2 continuation) {
        super(2, continuation);
        this.$state = listController;
        this.$period = period;
        this.$stateHolder = stateHolder;
    }

    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> t) {
        return (Continuation2<Unit>) (Continuation2) new TimeFieldCoroutine(this.$state, this.$period, this.$stateHolder, t);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TimeFieldCoroutine) (Object) create((CoroutineScope2) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any other work.
        ResultKt.throwOnFailure(obj);
        // The body never suspends: it either requests focus or does nothing, then returns Unit.
        // For example, period 1 with selection 0 skips the request.
        if (this.$state.getSelection() == this.$period) {
            ConnectionRepository connectionRepository = this.$stateHolder;
            connectionRepository.getClass();
            connectionRepository.request(new FocusKind(1));
        }
        return Unit.INSTANCE;
    }
}
