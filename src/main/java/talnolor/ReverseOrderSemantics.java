/*
 * Clickable node that writes its reverseOrder flag, false by default, into each semantics scope it
 * is applied to.
 */
package talnolor;

public final class ReverseOrderSemantics extends ClickableNode {
    public boolean reverseOrder;

    @Override
    public final void applyTo(SemanticsScope semanticsScope) {
        boolean z = this.reverseOrder;
        SemanticsHelper.setReverseOrder(semanticsScope, z);
    }

    public ReverseOrderSemantics() {
        super();
        // The no-argument constructor always throws a NullPointerException, so instances come only
        // from the full constructor.
        throw null;
    }

    public ReverseOrderSemantics(InteractionSource interactionSource, IndicationFactory indicationFactory, boolean enabled, String label, Role role, NoArgFunction onClick) {
        super(interactionSource, indicationFactory, enabled, label, role, onClick);
    }
}
