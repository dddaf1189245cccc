/*
 * A continuation frame through which JourneyDetailsViewModel.loadImage resumes after it suspends.
 * It holds the view model, the resumed result and the label.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ui.viewmodel.JourneyDetailsViewModel", f = "JourneyDetailsViewModel.kt", l = {150}, m = "loadImage")
public final class JourneyImageLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final JourneyDetailsViewModel viewModel;

    public JourneyImageLoadContinuation(JourneyDetailsViewModel journeyDetailsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = journeyDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and re-enters loadImage with this frame, so the call resumes
        // from the frame instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return JourneyDetailsViewModel.loadImage(this.viewModel, null, this);
    }
}
