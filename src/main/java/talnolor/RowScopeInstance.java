/*
 * Stateless row scope that adds layout-weight and vertical-alignment elements to a Modifier chain.
 */
package talnolor;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.ui.Modifier;

public final class RowScopeInstance implements ComposeModifierSource {
    public static final RowScopeInstance INSTANCE = new RowScopeInstance();

    @Override
    public final Modifier applyWithFlag(Modifier modifier, float f, boolean flag) {
        // The negated test also sends NaN to the precondition, since NaN > 0 is false.
        if (!(f > 0.0d)) {
            Preconditions.check("invalid weight; must be greater than zero");
        }
        // Only positive infinity exceeds Float.MAX_VALUE, so an infinite weight is clamped to the
        // largest finite float.
        if (f > Float.MAX_VALUE) {
            f = Float.MAX_VALUE;
        }
        return modifier.then(new LayoutWeightElement(f, flag));
    }

    @Override
    public final Modifier applyWithAlignment(Modifier modifier, AlignmentHorizontal.Vertical vertical) {
        return modifier.then(new VerticalAlignElement(vertical));
    }
}
