/*
 * Mutable ticket data holder implementing TicketInfo. Its fields are public and set directly, and
 * each accessor returns its field as is, so lists are shared with callers rather than copied.
 */
package talnolor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TicketData2 implements TicketInfo {
    public String title;
    public String subtitle;
    public Date validFrom;
    public ArrayList segments;
    public List passes;
    public BigDecimal price;
    public MobileShopLocation origin;
    public MobileShopLocation destination;
    /**
     * Fields left unset keep Java defaults: null for references and 0 for count.
     */
    public int count;

    @Override
    public final MobileShopLocation origin() {
        return this.origin;
    }

    @Override
    public final List passes() {
        return this.passes;
    }

    @Override
    public final MobileShopLocation destination() {
        return this.destination;
    }

    @Override
    public final BigDecimal price() {
        return this.price;
    }

    @Override
    public final Date validFrom() {
        return this.validFrom;
    }

    @Override
    public final List segments() {
        return this.segments;
    }

    @Override
    public final String title() {
        return this.title;
    }

    @Override
    public final int count() {
        return this.count;
    }
}
