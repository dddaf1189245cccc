/*
 * Zero-argument action whose behavior is picked by kind, with target cast to the matching type.
 * Kind 0 launches OverviewViewModelBlock in the overview view model's scope and returns Unit. Kind
 * 1 finds the tariff price-prefix TextView. Any other kind runs an ActionHolder's action and
 * returns true.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.tariff.TariffEntryView;

public final class ViewAction implements Function0 {
   public final int kind;
   public final Object target;

   public ViewAction(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      if (kind != 0) {
         if (kind != 1) {
            ((ActionHolder)target).action.invoke();
            return Boolean.TRUE;
         } else {
            int style = TariffEntryView.DEFAULT_STYLE;
            return (TextView)((TariffEntryView)target).findViewById(de.talnolor.android.R.id.text_tariff_price_prefix);
         }
      } else {
         ConnectionOverviewViewModel viewModel = ((ConnectionOverviewFragment)target).getOverviewViewModel();
         viewModel.launchInScope(new OverviewViewModelBlock(viewModel, null));
         return Unit.INSTANCE;
      }
   }
}
