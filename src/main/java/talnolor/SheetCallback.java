/*
 * No-argument callback whose behavior depends on kind and which always returns Unit.
 */
package talnolor;

public final class SheetCallback implements NoArgFunction {
    public final int kind;
    public final Object target;

    public SheetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            // Kind 0 expects a MutableState2 target and toggles it.
            case 0:
                SheetUtils.toggleState((MutableState2) this.target);
                return Unit.INSTANCE;
            default:
                // Other kinds expect an ActionHolder; a null holder or a null action makes the
                // call do nothing.
                ActionHolder holder = (ActionHolder) this.target;
                if (holder != null) {
                    NoArgFunction<Unit> noArgFunction = holder.action;
                    if (noArgFunction != null) {
                        noArgFunction.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
