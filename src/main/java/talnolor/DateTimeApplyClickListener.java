package talnolor;

import android.view.View;

/**
 * Copies the date and time picked in the view model into the request parameters when the user
 * applies them.
 */
public final class DateTimeApplyClickListener implements View.OnClickListener {
    public final TrainSearchFragment fragment;

    public DateTimeApplyClickListener(TrainSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TrainSearchParamsModel viewModel = fragment.getViewModel();
        JourneyMatchRequestParams requestParams = viewModel.getRequestParams();
        DateTimeValue dateTimeValue = viewModel.dateTime;
        // Only date and time are replaced; the nulls and the mask 57 tell copy to keep the other
        // fields as they were.
        viewModel.setRequestParams(JourneyMatchRequestParams.copy(requestParams, null, dateTimeValue.getDate(), dateTimeValue.getTime(), null, null, 57));
    }
}
