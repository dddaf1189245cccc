package talnolor;

/**
 * Stores the delegate's result in the state and returns Unit.
 */
public final class StateUpdatingFunction implements Function1 {
    public final GroupFlow state;
    public final Function1 delegate;

    public StateUpdatingFunction(GroupFlow groupFlow, Function1 function1) {
        this.state = groupFlow;
        this.delegate = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // The delegate's exception leaves the state unchanged.
        this.state.setValue(this.delegate.invoke(obj));
        return Unit.INSTANCE;
    }
}
