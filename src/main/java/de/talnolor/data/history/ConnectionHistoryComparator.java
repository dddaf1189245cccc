/*
 * Orders connection history items so that upcoming connections come first, with the earliest
 * departure first, followed by expired ones with the latest arrival first. Ties fall through to
 * the other time and then to compareConnections, which compares departure and then arrival
 * location names alphanumerically. A pair in which either item is not a ConnectionHistoryItem
 * compares as 0.
 */
package de.talnolor.data.history;

import de.talnolor.model.Connection;
import de.talnolor.utils.comparison.AlphanumComparator;

import talnolor.TicketCodes;

import java.util.Comparator;

public class ConnectionHistoryComparator implements Comparator<HistoryItem<Connection>> {

    public static int compareConnections(Connection connection1, Connection connection2) {
        int result = new AlphanumComparator().compare(connection1.getDepartureLocation().getLocation().getName(), connection2.getDepartureLocation().getLocation().getName());
        if (result == 0) {
            result = new AlphanumComparator().compare(connection1.getArrivalLocation().getLocation().getName(), connection2.getArrivalLocation().getLocation().getName());
        }
        return result;
    }

    @Override
    public int compare(HistoryItem<Connection> historyItem1, HistoryItem<Connection> historyItem2) {
        if (historyItem1 instanceof ConnectionHistoryItem && historyItem2 instanceof ConnectionHistoryItem) {
            ConnectionHistoryItem connectionItem1 = (ConnectionHistoryItem) historyItem1;
            ConnectionHistoryItem connectionItem2 = (ConnectionHistoryItem) historyItem2;

            // Expiry splits the order into two groups; a non-expired item always precedes an
            // expired one (cases B and C).
            if (connectionItem1.isExpired()) {
                if (connectionItem2.isExpired()) {
                    // case A: both connections expired
                    Connection connection1 = connectionItem1.getData();
                    Connection connection2 = connectionItem2.getData();
                    // The minus sign reverses the order: of two expired connections on the same
                    // date, the one arriving later sorts first, so an arrival at 18:00 comes
                    // before one at 09:00. Both time values are built from each connection's
                    // departure date.
                    int result = - TicketCodes.withSlot(connection1.getDepartureDate(), connection1.getArrivalLocation().getArrivalTime()).compareTo(TicketCodes.withSlot(connection2.getDepartureDate(), connection2.getArrivalLocation().getArrivalTime()));
                    if (result == 0) {
                        // The departure time, also reversed, only breaks ties in arrival time.
                        result = - TicketCodes.withSlot(connection1.getDepartureDate(), connection1.getDepartureLocation().getDepartureTime()).compareTo(TicketCodes.withSlot(connection2.getDepartureDate(), connection2.getDepartureLocation().getDepartureTime()));
                    }
                    if (result == 0) {
                        result = compareConnections(connection1, connection2);
                    }
                    return result;
                } else {
                    // case B: first connection is expired, second is not
                    return 1;
                }
            } else if (connectionItem2.isExpired()) {
                // case C: first connection is not expired, second is
                return -1;
            } else {
                // case D: both connections are not expired

                // primary sort criterion: departure time
                Connection connection1 = connectionItem1.getData();
                Connection connection2 = connectionItem2.getData();
                // Ascending order: of two upcoming connections, the earlier departure sorts first.
                int result = TicketCodes.withSlot(connection1.getDepartureDate(), connection1.getDepartureLocation().getDepartureTime()).compareTo(TicketCodes.withSlot(connection2.getDepartureDate(), connection2.getDepartureLocation().getDepartureTime()));
                if (result == 0) {
                    // secondary sort criterion: arrival time
                    result = TicketCodes.withSlot(connection1.getDepartureDate(), connection1.getArrivalLocation().getArrivalTime()).compareTo(TicketCodes.withSlot(connection2.getDepartureDate(), connection2.getArrivalLocation().getArrivalTime()));
                }
                if (result == 0) {
                    // Identical times fall back to location names, so distinct routes still get a
                    // stable order.
                    result = compareConnections(connection1, connection2);
                }
                return result;

            }
        } else {
            // nothing to do
            return 0;
        }
    }
}
