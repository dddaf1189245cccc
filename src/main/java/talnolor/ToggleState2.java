/*
 * A clickable node for a toggle that reports On or Off semantics from checked. The click action
 * handed to the base class copies checked at construction, so that action does not see later
 * changes to the field. stateListener is built around this node.
 */
package talnolor;

public final class ToggleState2 extends ClickableNodeBase {
    public boolean checked;
    public UnaryFunction<? super Boolean, Unit> onCheckedChange;
    public final ToggleLambda stateListener;

    public ToggleState2(boolean checked, SuspendPredicate suspendPredicate, boolean enabled, SemanticsRole semanticsRole, UnaryFunction unaryFunction) {
        super(suspendPredicate, null, enabled, null, semanticsRole, new ToggleClickAction(unaryFunction, checked));
        this.checked = checked;
        this.onCheckedChange = unaryFunction;
        this.stateListener = new ToggleLambda(this);
    }

    @Override
    public final void applyAdditionalSemantics(SemanticsScope semanticsScope) {
        SemanticsHelper.setToggleableState(semanticsScope, this.checked ? ToggleableState.On : ToggleableState.Off);
    }
}
