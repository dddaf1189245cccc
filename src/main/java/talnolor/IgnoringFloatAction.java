/*
 * Two-argument callback that casts its arguments to BoundingBox and Float and returns Unit. A
 * non-null argument of another type fails the cast.
 */
package talnolor;

import de.talnolor.model.BoundingBox;

public final class IgnoringFloatAction implements TwoArgFunction {
    @Override
    public final Object invoke(Object other, Object value) {
        BoundingBox box = (BoundingBox) other;
        Float factor = (Float) value;
        return Unit.INSTANCE;
    }
}
