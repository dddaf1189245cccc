/*
 * Bottom sheet configured with a state source, a dismissible flag, a peek height and callbacks.
 */
package talnolor;

public final class ScrollingSheet extends BottomSheetBase implements ReadOnlyStore, CloseableScreen {
    public SheetState sheet;
    public final StateFlowSource scope;
    public final boolean dismissible;
    public final float peekHeight;
    public final SheetCallbacks callbacks;

    public ScrollingSheet(StateFlowSource scope, boolean dismissible, float peekHeight, SheetCallbacks callbacks) {
        this.scope = scope;
        this.dismissible = dismissible;
        this.peekHeight = peekHeight;
        this.callbacks = callbacks;
    }

    @Override
    public final void close() {
        // close and onDismiss both run the same ScrollingSheetContent on this sheet's compose
        // view, so the two exit paths behave alike.
        ComposeViewHelper.runOnComposeView(this, new ScrollingSheetContent(this));
    }

    @Override
    public final void onDismiss() {
        ComposeViewHelper.runOnComposeView(this, new ScrollingSheetContent(this));
    }
}
