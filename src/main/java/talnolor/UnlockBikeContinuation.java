/*
 * A suspend lambda that asks the bound view model to run the "UNLOCK_VEHICLE" operation through
 * BookingDetailsViewModel.executeSimpleOperation. invoke builds a fresh copy through create and
 * runs it. invokeSuspend first rethrows a failed result, then finishes with Unit without
 * suspending.
 */
package talnolor;

import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel;

@DebugMetadata(c = "de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel$unlockBike$1", f = "NextbikeBookingDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class UnlockBikeContinuation extends SuspendLambda implements TwoArgFunction {
    public final NextbikeBookingDetailsViewModel viewModel;

    public UnlockBikeContinuation(NextbikeBookingDetailsViewModel nextbikeBookingDetailsViewModel, Continuation2<? super UnlockBikeContinuation> continuation2) {
        super(2, (Continuation2) continuation2);
        this.viewModel = nextbikeBookingDetailsViewModel;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        // Each start gets its own instance bound to the same view model, so the lambda can be
        // launched repeatedly without sharing state.
        return (Continuation2<Unit>) (Continuation2) new UnlockBikeContinuation(this.viewModel, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockBikeContinuation) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BookingDetailsViewModel.executeSimpleOperation(this.viewModel, "UNLOCK_VEHICLE");
        return Unit.INSTANCE;
    }
}
