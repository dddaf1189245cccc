/*
 * Ticket list tabs, each with a fixed integer code: PRODUCTS is 0 and FAVORITES is 1.
 */
package talnolor;

public enum TicketTab {
    PRODUCTS(0),
    FAVORITES(1);
    
    public final int code;

    TicketTab(int i) {
        this.code = i;
    }
}
