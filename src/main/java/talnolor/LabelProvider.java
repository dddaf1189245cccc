/*
 * Extends TicketInfo with five string getters for the texts an item carries.
 */
package talnolor;

public interface LabelProvider extends TicketInfo {
    String getTitle();

    String getSubtitle();

    String getDescription();

    String getFooter();

    String getLabel();
}
