/*
 * One function shape for two jobs, picked by kind: 0 maps a map element to its location id through
 * the stored map component, and any other value formats a price through the stored taxi booking
 * view model.
 */
package talnolor;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.model.MapElement;
import de.talnolor.spf.viewmodel.TaxiBookingDetailsViewModel;

public final class MapOrPriceFunction implements UnaryFunction {
    public final int kind;
    public final Object target;

    /**
     * target must match kind, or invoke throws ClassCastException.
     */
    public MapOrPriceFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GoogleMapComponent.locationIdOf((GoogleMapComponent) this.target, (MapElement) obj);
            default:
                PriceInfo priceInfo = (PriceInfo) obj;
                TaxiBookingDetailsViewModel taxiBookingDetailsViewModel = (TaxiBookingDetailsViewModel) this.target;
                CurrencyFormatter currencyFormatter = taxiBookingDetailsViewModel.currencyFormatter;
                // A null price or a null amount gives null; the amount is truncated to an int, so
                // 12.99 becomes 12, and a null currency is passed on as it is.
                Number number = priceInfo != null ? priceInfo.amount : null;
                String str = priceInfo != null ? priceInfo.currency : null;
                String str2 = null;
                if (number != null) {
                    str2 = currencyFormatter.context.getString(de.talnolor.spf.R.string.haf_xbook_booking_price_format, new Object[]{currencyFormatter.formatCurrency(number.intValue(), str)});
                }
                return str2;
        }
    }
}
