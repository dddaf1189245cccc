/*
 * Clickable node that also reports a toggleable state to the accessibility semantics.
 */
package talnolor;

public final class InfoPanel extends ClickableNode {
    /**
     * Written into the semantics as the toggleable state each time applySemantics runs.
     */
    public ToggleableState state;

    @Override
    public final void applySemantics(SemanticsScope semanticsScope) {
        SemanticsHelper.setToggleableState(semanticsScope, this.state);
    }

    public InfoPanel() {
        super();
        throw null;
    }

    public InfoPanel(InteractionSource interactionSource, Indication indication, boolean enabled, String label, Role role, NoArgFunction onClick) {
        super(interactionSource, indication, enabled, label, role, onClick);
    }
}
