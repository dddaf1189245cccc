/*
 * Pointer-icon node whose icon name is fixed to the stylus hover icon key.
 */
package talnolor;

public final class StylusHoverIconNode extends TraversalAwareNode {
    public final String hoverIconName;

    public StylusHoverIconNode(PointerIconType pointerIconType, NodeKind nodeKind) {
        super(pointerIconType, nodeKind);
        this.hoverIconName = "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

    @Override
    public final Object getIconName() {
        return this.hoverIconName;
    }

    @Override
    public final void applyPivot(ModuleHolder moduleCarrier) {
        // Reads the hover icon composition local and, when one is present, removes the given
        // carrier from it.
        ChangeListener changeListener = (ChangeListener)CompositionLocalKt.readCompositionLocal(this, DensityLocal.hoverIconLocal);
        if (changeListener != null) {
            changeListener.removeListener(moduleCarrier);
        }
    }

    @Override
    public final boolean hasItemAt(int i) {
        // Returns true for 3 and 4 only.
        return i == 3 || i == 4;
    }
}
