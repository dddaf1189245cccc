/*
 * Two-argument callback that passes the captured jea, the list and two t36 functions to
 * MessageScreensKt.messageList, with the composer it is given and wce.a(1).
 */
package talnolor;

import java.util.List;

public final class DataSourceLambda implements h46 {
    public final jea context;
    public final t36 enabled;
    public final List onDismiss;
    public final t36 scope;

    /**
     * The first t36 goes to enabled and the second to scope, which is the order messageList
     * receives them.
     */
    public DataSourceLambda(jea jeaVar, List list, t36 unaryFunction, t36 unaryFunction2, int i) {
        this.context = jeaVar;
        this.onDismiss = list;
        this.enabled = unaryFunction;
        this.scope = unaryFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        ((Integer) obj2).getClass();
        int mixBits = wce.a(1);
        t36 unaryFunction = this.enabled;
        t36 unaryFunction2 = this.scope;
        MessageScreensKt.messageList(this.context, this.onDismiss, unaryFunction, unaryFunction2, composer, mixBits);
        return ghi.a;
    }
}
