/*
 * Deferred call that passes the stored filter entry and extras map to the handler on invoke, then
 * returns ghi.a instead of a result.
 */
package talnolor;

import java.util.Map;

public final class MapInvocation implements NoArgFunction {
    public final FilterEventHandler action;
    public final de.talnolor.model.FilterEntry item;
    public final Map extras;

    public MapInvocation(FilterEventHandler handler, de.talnolor.model.FilterEntry entry, Map data) {
        action = handler;
        item = entry;
        extras = data;
    }

    @Override
    public final Object invoke() {
        action.invoke(item, extras);
        return ghi.a;
    }
}
