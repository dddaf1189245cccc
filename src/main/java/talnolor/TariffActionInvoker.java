/*
 * Function0 whose invoke picks a branch by type: 0 opens a date-time picker from a connection
 * overview fragment, and any other value looks up the buy button in a TariffEntryView and returns
 * it instead of Unit.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.android.R;
import de.talnolor.tariff.TariffEntryView;
import kotlinx.datetime.LocalDateTime;

public final class TariffActionInvoker implements Function0 {
    public final int type;
    public final Object target;

    public TariffActionInvoker(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;

        switch (type) {
            case 0:
                ConnectionOverviewFragment connectionOverviewFragment = (ConnectionOverviewFragment) target;
                // getClass() throws NullPointerException for a null fragment before navigation
                // starts.
                connectionOverviewFragment.getClass();
                ViewNavigation viewNavigation = ViaRequestNavigator.of(connectionOverviewFragment);
                // The state is read twice, once for each value; a null state leaves the picker's
                // date-time null and departure true.
                ConnectionRequestParams params = (ConnectionRequestParams) connectionOverviewFragment.getOverviewViewModel().state.getValue();
                LocalDateTime dateTimeValue = null;
                if (params != null) {
                    dateTimeValue = params.getDateTime();
                }
                boolean departure = true;
                ConnectionRequestParams departureParams = (ConnectionRequestParams) connectionOverviewFragment.getOverviewViewModel().state.getValue();
                if (departureParams != null) {
                    departure = departureParams.isDeparture();
                }
                DateTimePickerFragment newInstance = DateTimePickerFragment.Factory.newInstance(dateTimeValue, departure, false, 0, 0, 60);
                viewNavigation.navigate(newInstance, 7);
                return Unit.INSTANCE;
            default:
                {
                int style = TariffEntryView.DEFAULT_STYLE;
                // This branch returns the Button itself, so callers get a view rather than Unit.
                return (Button) ((TariffEntryView) target).findViewById(R.id.button_tariff_buy);
                }
        }
    }
}
