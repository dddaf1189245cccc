/*
 * Suspended state for the view model's retrieveSubscriptionMessagesFor. It keeps the live data
 * holder, resume label and last result between suspension points.
 */
package talnolor;

@CoroutineDebugInfo(c = "de.talnolor.nxt.mytrip.MyTripsNotificationSettingsViewModel", f = "MyTripsNotificationSettingsViewModel.kt", l = {81}, m = "retrieveSubscriptionMessagesFor")
public final class RetrieveSubscriptionsContinuation extends ContinuationImpl {
    public LiveDataHolder liveData;
    public int label;
    public final MyTripsNotificationSettingsViewModel viewModel;
    public Object result;

    public RetrieveSubscriptionsContinuation(MyTripsNotificationSettingsViewModel settingsViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored and label's sign bit set before the method is re-entered with a
        // null first argument and this object as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.retrieveSubscriptionMessagesFor(null, this);
    }
}
