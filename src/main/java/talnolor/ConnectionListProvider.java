/*
 * Declares a source that returns a list of messages through getConnections.
 */
package talnolor;

import de.talnolor.model.Message;
import java.util.List;

public interface ConnectionListProvider {
    List<Message> getConnections();
}
