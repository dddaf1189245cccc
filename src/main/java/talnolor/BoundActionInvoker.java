/*
 * Defers one call: invoke() passes the stored message group to the stored action, discards the
 * action's result and returns the unit value.
 */
package talnolor;

import de.talnolor.utils.MessagePresenterUtilsKt;

import java.util.List;

public final class BoundActionInvoker implements NoArgFunction {
    public final UnaryFunction action;
    public final CombinedMessageGroup payload;

    public BoundActionInvoker(UnaryFunction unaryFunction, CombinedMessageGroup combinedMessageGroup) {
        this.action = unaryFunction;
        this.payload = combinedMessageGroup;
    }

    @Override
    public final Object invoke() {
        List<MessageDisplayType> list = MessagePresenterUtilsKt.compactDisplayTypes;
        this.action.invoke(this.payload);
        return UnitValue.INSTANCE;
    }
}
