/*
 * On click, sets the search's date and time to the view model's current now value by copying the
 * current request parameters and passing the copy to updateParams.
 */
package talnolor;

import android.view.View;

public final class DateTimeApplyClickListener implements View.OnClickListener {
    public final TrainSearchFragment fragment;

    public DateTimeApplyClickListener(TrainSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TrainSearchParamsModel viewModel = fragment.getViewModel();
        JourneyMatchRequestParams requestParams = viewModel.getCurrentParams();
        // Date and time come from this one value, so they describe the same moment.
        kotlinx.datetime.LocalDateTime dateTimeValue = viewModel.getNow();
        // Only date and time are replaced; the other fields are kept as they were.
        viewModel.updateParams(requestParams.copy(requestParams.getPattern(), dateTimeValue.getDate(), dateTimeValue.getTime(), requestParams.getLocation(), requestParams.getUicFilter(), requestParams.getProducts()));
    }
}
