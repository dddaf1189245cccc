/*
 * A single function object whose behaviour depends on kind. Kind 0 unboxes its Boolean argument,
 * then flips the Boolean held by a MutableState target. Any other kind stores the argument as the
 * bounding box of a LiveMapFilterViewModel target. Both kinds return Unit.a.
 */
package talnolor;

import de.talnolor.model.BoundingBox;

public final class FunctionAdapter4 implements UnaryFunction {
    public final int kind;
    public final Object target;

    public FunctionAdapter4(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                MutableState mutableState = (MutableState) this.target;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.a;
            default:
                ((LiveMapFilterViewModel) this.target).boundingBox = (BoundingBox) obj;
                return Unit.a;
        }
    }
}
