/*
 * Mutable trip data holder that serves both the label provider and the ticket info contracts. Each
 * getter returns its public field as stored, with no copying or default values. Fields that were
 * never set come back as null, or 0 for count, and changes made to the lists later are visible
 * through the getters.
 */
package talnolor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TripInfo implements LabelProvider, TicketInfo {
    public int count;
    public String description;
    /**
     * sectionList and sections are separate fields with separate getters, so setting one leaves
     * the other unchanged.
     */
    public ArrayList sectionList;
    public String operator;
    public MobileShopLocation startStop;
    public MobileShopLocation endStop;
    public String code;
    public Date date;
    /**
     * The price is returned as stored, so a null price reaches callers as null.
     */
    public BigDecimal price;
    public ArrayList sections;
    public String title;
    public String subtitle;
    public String label;

    @Override
    public final MobileShopLocation getStartStop() {
        return this.startStop;
    }

    @Override
    public final List getSectionList() {
        return this.sectionList;
    }

    @Override
    public final MobileShopLocation getEndStop() {
        return this.endStop;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final BigDecimal getPrice() {
        return this.price;
    }

    @Override
    public final Date getDate() {
        return this.date;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final String getCode() {
        return this.code;
    }

    @Override
    public final String getOperator() {
        return this.operator;
    }

    @Override
    public final List getSections() {
        return this.sections;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int getCount() {
        return this.count;
    }
}
