/*
 * Binds a message to a one-argument callback. Invoking it later with no arguments passes that
 * message to the callback and returns the unit value.
 */
package talnolor;

import de.talnolor.utils.MessagePresenterUtilsKt;

import java.util.List;

public final class MessageCallbackAction implements NoArgFunction {
    public final UnaryFunction callback;
    public final de.talnolor.model.ExternalContent message;

    public MessageCallbackAction(UnaryFunction unaryFunction, de.talnolor.model.ExternalContent externalContent) {
        this.callback = unaryFunction;
        this.message = externalContent;
    }

    @Override
    public final Object invoke() {
        List<DisplayType> displayTypes = MessagePresenterUtilsKt.compactDisplayTypes;
        // The callback's own result is ignored.
        this.callback.invoke(this.message);
        return UnitValue.INSTANCE;
    }
}
