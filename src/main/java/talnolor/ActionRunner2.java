/*
 * Runs one of three no-argument actions, chosen by the kind code given at construction, with the
 * target cast to the type that action needs.
 */
package talnolor;

import java.util.List;

public final class ActionRunner2 implements NoArgFunction {

    public final int kind;
    public final Object target;


    public ActionRunner2(final int kind, final Object o) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 navigates up through the fragment's nav controller.
                NavigationHelper.findNavController(((ConnectionSortingFragment)this.target)).navigateUp();
                return Unit.INSTANCE;
            case 1:
                IndividualTripsSettingsViewModel viewModel = ((MyTripsNotificationSettingsScreen)this.target).getViewModel();
                // Starts the save coroutine in the view model's scope, with null for both optional
                // arguments.
                CoroutineLauncher.launch(MyTripsNotificationSettingsViewModelKt.getViewModelScope(viewModel), null, null, new SaveTripCoroutine(viewModel, null), 3);
                return Unit.INSTANCE;
            default:
                // Any other kind expects a non-empty list and returns its first element's
                // classifier; an empty list throws from get(0).
                return ((TypeInfo2)((List)this.target).get(0)).getClassifier();
        }
    }
}
