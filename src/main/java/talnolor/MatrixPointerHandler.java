/*
 * Pointer input handler that runs the matrix transform gesture block inside a child coroutine
 * scope, which updates the shared Matrix state.
 */
package talnolor;

import android.graphics.Matrix;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class MatrixPointerHandler implements PointerInputEventHandler {
    public final MutableState<Matrix> matrixState;

    public MatrixPointerHandler(MutableState<Matrix> mutableState) {
        this.matrixState = mutableState;
    }

    @Override
    public final Object invoke(CoroutineHost host, Continuation2<? super Unit> continuation) {
        // coroutineScope waits for every child that the block launches before it returns.
        Object objCoroutineScope = CoroutineScopeKt.coroutineScope(host, new MatrixTransformBlock(new MatrixTransformFunction(this.matrixState), null), continuation);
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any result other than the suspension marker becomes Unit; the marker itself is passed
        // back so that the caller suspends.
        if (objCoroutineScope != coroutineSuspended) {
            objCoroutineScope = Unit.INSTANCE;
        }
        return objCoroutineScope == coroutineSuspended ? objCoroutineScope : Unit.INSTANCE;
    }
}
