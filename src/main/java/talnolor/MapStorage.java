/*
 * An interface for reading, replacing and clearing a string-to-string map store.
 */
package talnolor;

import java.util.Map;

public interface MapStorage {

    Map<String, String> getEntries();

    void setEntries(Map<String, String> entries);

    void clear();
}
