/*
 * A mutable holder for a ticket header's background, overlay flag and row list, with value
 * equality over all three fields.
 */
package talnolor;

import java.util.List;
import java.util.Objects;

public final class TicketHeaderLayout {
    private LayoutSpec background = null;
    private boolean overlay;
    private List<TicketHeaderRow> rows;

    public final LayoutSpec getBackground() {
        return this.background;
    }

    public final List<TicketHeaderRow> getRows() {
        return this.rows;
    }

    public final void setBackground(LayoutSpec layoutSpec) {
        this.background = layoutSpec;
    }

    public final void setRows(List<TicketHeaderRow> list) {
        this.rows = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TicketHeaderLayout headerLayout = (TicketHeaderLayout) object;
        // rows is compared null-safely, so rows need not have been set before equals is called.
        return this.overlay == headerLayout.overlay && Objects.equals(this.background, headerLayout.background) && Objects.equals(this.rows, headerLayout.rows);
    }

    @Override
    public final int hashCode() {
        // The hash uses the same three fields as equals, so equal layouts hash alike. Changing
        // rows or background while the object is a key in a hash set changes its hash.
        return Objects.hash(this.background, Boolean.valueOf(this.overlay), this.rows);
    }

    @Override
    public final String toString() {
        // The labels differ from the field names: background prints as ticketHeaderContent and
        // rows as headerRowList.
        return "TicketHeaderLayout{ticketHeaderContent=" + this.background + ", hasOverlay=" + this.overlay + ", headerRowList=" + this.rows + "}";
    }
}
