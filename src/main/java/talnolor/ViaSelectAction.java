/*
 * Click action that, only in VIA mode, calls update with the stored index and 0 on the view
 * model's inner view model. In every other mode it does nothing and just returns Unit.
 */
package talnolor;

public final class ViaSelectAction implements Function0 {

    public final int index;

    public final ViaRequestViewModel viewModel;

    public final ActionMode2 mode;

    public ViaSelectAction(int index, ActionMode2 mode, ViaRequestViewModel viewModel) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        if (this.mode == ActionMode2.VIA) {
            this.viewModel.getViewModel().update(this.index, 0);
        }
        return Unit.INSTANCE;
    }
}
