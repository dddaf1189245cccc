/*
 * Delivers one fw5.a result to each callback waiting under the stored key and then drops that
 * list.
 */
package talnolor;

import java.util.ArrayList;

public final class ResultDispatcher2 implements bl2 {
    public final String key;

    public ResultDispatcher2(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        fw5.a result = (fw5.a) obj;
        ArrayList list;
        int i;
        synchronized (fw5.c) {
            clf<String, ArrayList<bl2<fw5.a>>> pendingReplies = fw5.d;
            list = pendingReplies.get(this.key);
            if (list == null) {
                return;
            }
            // The list is taken out under the fw5.c lock, so a second accept for the same key
            // finds nothing. Callbacks run after the lock is released, and a missing key is
            // ignored.
            pendingReplies.remove(this.key);
            i = 0;
        }
        for (; i < list.size(); i++) {
            ((bl2) list.get(i)).accept(result);
        }
    }
}
