package talnolor;

import java.util.Map;

/**
 * Represents an object that can store some arbitrary data.
 */
public interface ExtraStore {

    /**
     * Adds every entry of the map to the stored extras.
     */
    void putAll(Map<String, ? extends Object> value);

    <E> E getValue(String key);

    /**
     * Note the order: the value comes first, then the key.
     */
    void setValue(Object value, String key);

    Map<String, Object> getExtras();
}
