/*
 * Node that holds border settings (state source, enabled flag, stroke width, shape) fixed at
 * construction. Both a change in observed reads and close schedule a ConfigurationUpdate for this
 * node through ComposeViewHelper.runOnComposeView.
 */
package talnolor;

public final class LazyUpdateHolder extends DelegatingNode implements ReadOnlyStore, CloseableScreen {
    public ModifierNodeRef holder;

    public final StateFlowSource stateSource;
    public final boolean enabled;
    public final float strokeWidth;
    public final ShapeProvider borderShape;

    public LazyUpdateHolder(StateFlowSource stateSource,
                     boolean enabled,
                     float strokeWidth,
                     ShapeProvider borderShape) {
        this.stateSource = stateSource;
        this.enabled = enabled;
        this.strokeWidth = strokeWidth;
        this.borderShape = borderShape;
    }

    @Override
    public final void onReadsChanged() {
        ComposeViewHelper.runOnComposeView(this, new ConfigurationUpdate(this));
    }


    @Override
    public final void close() {
        // Closing takes the same update path as a change in observed reads.
        ComposeViewHelper.runOnComposeView(this, new ConfigurationUpdate(this));
    }
}
