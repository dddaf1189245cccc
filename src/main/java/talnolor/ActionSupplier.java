/*
 * Returns one of three values from a single no-argument callback, chosen by the integer fixed at
 * construction: a close request sent to the current message presenter, a nullable contextual
 * serializer for ContextualModel, or an enum serializer for OptionUiGroup.GroupType.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class ActionSupplier implements NoArgFunction {
    public final int classId;

    public ActionSupplier(int i) {
        this.classId = i;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        // Any classId other than 0 or 1 falls through to the enum serializer, so only 0 and 1
        // select the other two branches.
        switch (this.classId) {
            case 0:
                {
                    MessagePresenter presenter = MessagePresenter.Companion.getInstance();
                    if (presenter != null) {
                        presenter.requestMessageClose();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                return new ContextualTypeSerializer<>(Reflection.getOrCreateKotlinClass(de.talnolor.model.ContextualModel.class),
                        SerializerUtils.nullable(de.talnolor.model.ContextualModel.Serializer.INSTANCE), new TypeSerializer[0]);
            default:
                return EnumSerializers.create("de.talnolor.data.request.options.ui.OptionUiGroup.GroupType", OptionUiGroup.GroupType.values());
        }
    }
}
