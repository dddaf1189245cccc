/*
 * Passes the first argument to the wrapped action only when the UsageState second argument reports
 * that usage has ended; otherwise it returns null.
 */
package talnolor;

public final class ConditionalInvoker implements Function22 {
    public final Function1 action;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (TicketingUtils.isUsageEnded((UsageState) obj2)) {
            return this.action.invoke(obj);
        }
        return null;
    }

    public ConditionalInvoker(Function1 function1) {
        this.action = function1;
    }
}
