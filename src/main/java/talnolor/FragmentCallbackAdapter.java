/*
 * One function that serves two fragments, chosen by kind. Kind 0 reads the value as an Integer and
 * stores whether it is 0 in the edit duration view model's state flow. Any other kind hands the
 * value as a list to the loyalty campaigns handler. A fragment that does not match its kind fails
 * the cast.
 */
package talnolor;

import com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.LoyaltyCampaignsFragment;

import java.util.List;

public final class FragmentCallbackAdapter implements UnaryFunction {
   public final int kind;
   public final androidx.fragment.app.f fragment;

   public FragmentCallbackAdapter(androidx.fragment.app.f fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (kind) {
         case 0: {
            int i = (Integer) value;
            EditDurationViewModel viewModel = ((EditDurationFragment) fragment).getViewModel();
            // A value of 0 stores true, and any other value stores false.
            boolean isCurrentTime = i == 0;
            MutableStateFlow stateFlow = viewModel.stateFlow;
            Boolean boxed = isCurrentTime;
            stateFlow.updateState(null, boxed);
            return Unit.INSTANCE;
         }
         default:
            return LoyaltyCampaignsFragment.onCampaignsLoaded((LoyaltyCampaignsFragment) fragment, (List) value);
      }
   }
}
