/*
 * Applies the delegate to each input and sets the result as the mediator's value, returning Unit.
 */
package talnolor;

import androidx.lifecycle.MediatorLiveData;
import kotlin.jvm.functions.Function1;

public final class StateUpdatingFunction implements Function1 {
    public final MediatorLiveData<Object> state;
    public final Function1 delegate;

    public StateUpdatingFunction(MediatorLiveData<Object> groupFlow, Function1 function1) {
        this.state = groupFlow;
        this.delegate = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // LiveData.setValue must run on the main thread, or it throws IllegalStateException.
        this.state.setValue(this.delegate.invoke(obj));
        return Unit.INSTANCE;
    }
}
