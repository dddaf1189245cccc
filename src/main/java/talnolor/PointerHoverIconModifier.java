/*
 * Modifier node that names itself after the pointer hover icon and forwards a hover icon to the
 * pointer icon service read from the composition.
 */
package talnolor;

public final class PointerHoverIconModifier extends TraversalAwareNode {
   public final String name;

   public PointerHoverIconModifier(IconSource source) {
      super(source, null);
      this.name = "androidx.compose.ui.input.pointer.PointerHoverIcon";
   }

   @Override
   public final void applyPivot(HoverIcon icon) {
      // When no service is provided, the icon is dropped without an error.
      ChangeListener listener = (ChangeListener)CompositionLocalKt.readCompositionLocal(this, DensityLocal.POINTER_ICON_SERVICE);
      if (listener != null) {
         listener.addListener(icon);
      }

   }

   @Override
   public final Object getIconName() {
      return this.name;
   }

   @Override
   public final boolean hasItemAt(int type) {
      boolean result;
      // Only types 3 and 4 report false; type 2, for example, gives true.
      if (type != 3 && type != 4) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
