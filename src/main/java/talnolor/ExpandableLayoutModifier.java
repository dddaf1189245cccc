/*
 * Modifier node that lets focus land only when a_4.n is true and the node's interop view holds
 * something focusable.
 */
package talnolor;

public final class ExpandableLayoutModifier extends androidx.compose.ui.d.c implements FocusPropertyProvider {
    @Override
    public final void applyFocusProperties(FocusSettings focusProperties) {
        focusProperties.setCanFocus(a_4.n && ViewHelpers.findInteropView(this).hasFocusable());
    }
}
