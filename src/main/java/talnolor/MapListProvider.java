/*
 * Supplies the message list grouped under one key of a trip search result, reading the group map
 * on every call. A missing key or a null entry yields an empty immutable list instead of null.
 */
package talnolor;

import java.util.List;

public final class MapListProvider implements ConnectionListProvider {

    public final de.talnolor.model.TripSearchResult source;
    public final String key;

    public MapListProvider(de.talnolor.model.TripSearchResult source, String key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public final List<de.talnolor.model.Message> getConnections() {
        List<de.talnolor.model.Message> list = source.getGroupMessageLists().get(key);
        if (list != null) {
            return list;
        } else {
            return java.util.Collections.emptyList();
        }
    }
}
