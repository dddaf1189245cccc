/*
 * A closeable store of ticket entries that deletes entries by key, inserts and updates entries
 * returning query results, and exposes its observer holder.
 */
package talnolor;

import java.io.Closeable;

public interface TicketStore extends Closeable {
    void deleteEntries(String... keys);

    ObserverSetHolder getStore();

    TicketQueries.Result insertEntry(Integer num, String str, UnaryFunction unaryFunction);

    TicketQueries.Result updateEntry(Integer num, String str, UnaryFunction unaryFunction, int i, UnaryFunction unaryFunction2);
}
