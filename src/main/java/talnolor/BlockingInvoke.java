/*
 * Runs a blocking task inside a coroutine. A cancel handler is registered on the job of the
 * scope's context for as long as the task runs, and an InterruptedException from the task is
 * turned into a CancellationException. invoke makes a fresh instance bound to the given scope
 * through create and runs it at once, so invokeSuspend always sees a scope set by create.
 */
package talnolor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@CoroutineDebugInfo(c = "kotlinx.coroutines.InterruptibleKt$runInterruptible$2", f = "Interruptible.kt", l = {}, m = "invokeSuspend")
public final class BlockingInvoke extends SuspendLambda implements TwoArgFunction {
    public Object scope;
    public final BlockingTask block;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance, so the scope stored by create belongs only to this run.
        return ((BlockingInvoke) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public BlockingInvoke(BlockingTask task, Continuation2 continuation2) {
        super(2, continuation2);
        this.block = task;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        BlockingInvoke blockingInvoke = new BlockingInvoke(block, continuation2);
        // invokeSuspend casts this field to CoroutineScope2 to find the job, so it must be set
        // before the instance runs.
        blockingInvoke.scope = obj;
        return (Continuation2<Unit>) (Continuation2) blockingInvoke;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed incoming result is rethrown here, before any handler is registered.
            ResultKt.throwOnFailure(obj);
            CoroutineContext2 context = ((CoroutineScope2) scope).getCoroutineContext();
            BlockingTask block = this.block;
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                CancelHandler2 handler = new CancelHandler2();
                // The handle returned by onCancel is kept on the handler so that clear can release
                // the registration later.
                handler.handle = Jobs.onCancel(Jobs.jobOf(context), handler);
                while (true) {
                    AtomicIntegerFieldUpdater updater = CancelHandler2.stateUpdater;
                    // State 0 passes through compareAndSet and retries when that fails; states 2
                    // and 3 go straight to the task; any other state is reported through
                    // illegalState.
                    int state = updater.get(handler);
                    if (state != 0) {
                        if (state != 2 && state != 3) {
                            CancelHandler2.illegalState(state);
                            throw null;
                        }
                    } else if (!updater.compareAndSet(handler, state, 0)) {
                        continue;
                    }
                    try {
                        return block.invoke();
                    } finally {
                        // The handler is cleared whether the block returns or throws.
                        handler.clear();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during the block surfaces as a CancellationException, with the
                // InterruptedException attached as its cause.
                throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
            }
        } catch (Throwable thrown) {
            // Everything thrown above, including that CancellationException, leaves unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
