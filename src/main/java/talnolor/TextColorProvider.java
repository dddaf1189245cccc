/*
 * Null-safe lookup that follows an entitlement's display state, then its chip style, then the
 * border color, and returns the ARGB integer or null.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;

import kotlin.jvm.functions.Function0;

/**
 * The border color of an entitlement's status chip, for the ticket entry's status view.
 */
public final class TextColorProvider implements Function0<Integer> {
    public final EntitlementMeta entitlement;

    public TextColorProvider(EntitlementMeta entitlement) {
      this.entitlement = entitlement;
    }

    @Override
    public final Integer invoke() {
      UsageClientMessage displayState = this.entitlement.getDisplayState();
      // A null at any link of the chain, whether display state, style or color, gives null instead
      // of a default color.
      if (displayState != null) {
         StatusStyle style = displayState.getChipStyle();
         if (style != null) {
            de.talnolor.model.Color color = style.getBorderColor();
            if (color != null) {
               // The int from getArgb is boxed into Integer here.
               return color.getArgb();
            }
         }
      }

      return null;
   }
}
