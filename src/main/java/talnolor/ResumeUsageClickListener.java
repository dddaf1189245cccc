/*
 * Click listener that, on each click, fetches the fragment's TierBookingDetailsViewModel and
 * dispatches the "RESUME_USAGE" string to it through ViewModelActions; the clicked view is
 * ignored.
 */
package talnolor;

import android.view.View;

import de.talnolor.spf.viewmodel.TierBookingDetailsViewModel;

public final class ResumeUsageClickListener implements View.OnClickListener {
  public final TierBookingDetailsFragment fragment;

  public ResumeUsageClickListener(TierBookingDetailsFragment tierBookingDetailsFragment) {
    this.fragment = tierBookingDetailsFragment;
  }

  @Override
  public final void onClick(View view) {
    TierBookingDetailsViewModel model = this.fragment.getViewModel();
    ViewModelActions.dispatch(model, "RESUME_USAGE");
  }
}
