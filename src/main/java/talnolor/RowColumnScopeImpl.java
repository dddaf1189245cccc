/*
 * Supplies weight and horizontal-alignment modifiers for row or column children.
 */
package talnolor;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

public final class RowColumnScopeImpl implements RowColumnScope {
   public static final RowColumnScopeImpl INSTANCE = new RowColumnScopeImpl();

   @Override
   public Modifier weight(Modifier modifier, float weight, boolean fill) {
      // The negated test also catches NaN, so zero, negative and NaN weights all go to the require
      // call.
      if (!(weight > 0.0)) Preconditions.require("invalid weight; must be greater than zero");
      // Only infinity exceeds the largest float, so Float.POSITIVE_INFINITY is stored as
      // Float.MAX_VALUE; finite weights pass unchanged.
      return modifier.then(new LayoutWeightElement(weight > 3.4028234663852886E38 ? Float.MAX_VALUE : weight, fill));
   }

   @Override
   public Modifier align(Modifier modifier, Alignment.Horizontal alignment) {
      return modifier.then(new HorizontalAlignElement(alignment));
   }
}
