/*
 * Pointer input handler shared through one instance, which returns Unit at once.
 */
package talnolor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class NoOpPointerHandler implements PointerInputEventHandler {
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override
    public final Object invoke(CoroutineHost coroutineHost, Continuation2<? super Unit> continuation2) {
        return Unit.INSTANCE;
    }
}
