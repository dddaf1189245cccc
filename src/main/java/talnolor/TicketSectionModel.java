/*
 * Contract for a ticket section that has a title and a list of input forms, extending
 * ProductIdentifierProvider.
 */
package talnolor;

import java.util.List;

public interface TicketSectionModel extends ProductIdentifierProvider {
    List<InputForm> getItems();

    String getTitle();
}
