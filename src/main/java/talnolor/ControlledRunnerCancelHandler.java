/*
 * Handler run with a Throwable, which it casts but does not otherwise read. It takes its own token
 * off the runner's shared activeToken reference, leaves any other token in place, and returns
 * Unit.
 */
package talnolor;

import de.talnolor.utils.concurrency.ControlledRunner;

import java.util.concurrent.atomic.AtomicReference;

public final class ControlledRunnerCancelHandler implements UnaryFunction {

    public final ControlledRunner runner;
    public final RunnerToken token;

    public ControlledRunnerCancelHandler(ControlledRunner runner, RunnerToken token) {
        this.runner = runner;
        this.token = token;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable th = (Throwable) o;
        AtomicReference tokenRef = this.runner.activeToken;
        RunnerToken token0;

        // Clear the active token only if it is still this handler's token
        while (true) {
            token0 = this.token;

            // The loop exits when the swap succeeds or when the reference no longer holds this
            // token. It repeats only while compareAndSet fails and get still returns this token.
            if (tokenRef.compareAndSet(token0, null) || tokenRef.get() != token0) {
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
