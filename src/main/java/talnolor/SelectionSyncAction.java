/*
 * When invoked, clears the request view model's values and updates it, then starts a stop search
 * on the overview view model, but only if the selected stop differs from the previous one.
 */
package talnolor;

public final class SelectionSyncAction implements Action {
    public final ConnectionOverviewFragment fragment;
    public final ValueHolder2 selectedStop;
    public final ValueHolder2 previousStop;

    public SelectionSyncAction(ConnectionOverviewFragment fragment, ValueHolder2 selectedStop, ValueHolder2 previousStop) {
        this.fragment = fragment;
        this.selectedStop = selectedStop;
        this.previousStop = previousStop;
    }

    @Override // talnolor.Action
    public Object invoke() {
        ConnectionOverviewFragment connectionOverviewFragment = this.fragment;
        RequestViewModel requestViewModel = connectionOverviewFragment.getRequestViewModel();
        requestViewModel.getClass();
        MapChecks.checkEmptyMapValue();
        requestViewModel.setValues(EmptyMapHolder.INSTANCE);
        requestViewModel.update(null, true);
        ValueHolder2 selected = this.selectedStop;
        // The comparison is by reference, so two equal but distinct SelectedStop objects still
        // launch a search, while two nulls launch none.
        if (((SelectedStop) selected.getValue()) != ((SelectedStop) this.previousStop.getValue())) {
            ConnectionOverviewViewModel overviewViewModel = connectionOverviewFragment.getOverviewViewModel();
            SelectedStop value = (SelectedStop) selected.getValue();
            overviewViewModel.getClass();
            overviewViewModel.launchSearch(new SelectStopTask(value, null));
        }
        // The action's result is the shared VoidResult instance.
        return VoidResult.INSTANCE;
    }
}
