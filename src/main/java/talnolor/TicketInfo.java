/*
 * Read-only view of a ticket: name, price, date, quantity, details and its current, default and
 * available shop locations.
 */
package talnolor;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface TicketInfo {
    MobileShopLocation getLocation();

    List<MobileShopLocation> getLocations();

    MobileShopLocation getDefaultLocation();

    BigDecimal getPrice();

    Date getDate();

    List<String> getDetails();

    String getName();

    int getQuantity();
}
