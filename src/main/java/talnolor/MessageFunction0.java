/*
 * No-argument wrapper that applies the captured action to the captured presented message and
 * returns Unit.
 */
package talnolor;

import de.talnolor.utils.MessagePresenterUtilsKt;

import java.util.List;

public final class MessageFunction0 implements NoArgFunction {
    public final UnaryFunction action;
    public final PresentedMessage argument;

    public MessageFunction0(UnaryFunction action, PresentedMessage argument) {
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // reading the field initialises MessagePresenterUtilsKt
        List<MessageDisplayType> list = MessagePresenterUtilsKt.compactDisplayTypes;
        // The action's result is discarded; callers always receive Unit.
        this.action.invoke(this.argument);
        return Unit.INSTANCE;
    }
}
