/*
 * Appends a modifier element that shows the given hover icon for pointers over the modified
 * element.
 */
package talnolor;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement;

public final class PointerHoverIcons {
    public static Modifier pointerHoverIcon(Modifier modifier, HoverIcon icon) {
        return modifier.then(new PointerHoverIconModifierElement(icon));
    }
}
