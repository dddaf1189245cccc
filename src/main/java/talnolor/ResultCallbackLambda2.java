/*
 * When invoked, passes the captured TicketAction's actionId to the onResult callback, reading the
 * id at call time rather than at construction.
 */
package talnolor;

public final class ResultCallbackLambda2 implements NoArgFunction {
    public final UnaryFunction onResult;
    public final TicketAction state;

    public ResultCallbackLambda2(UnaryFunction function, TicketAction ticketAction) {
        this.onResult = function;
        this.state = ticketAction;
    }

    @Override
    public final Object invoke() {
        String selectedId = this.state.actionId;
        UnaryFunction function = this.onResult;
        function.invoke(selectedId);
        return Unit.INSTANCE;
    }
}
