/*
 * Fetches a typeface synchronously for the stored id, context and request id. The single FontQuery
 * is wrapped in an unmodifiable one-element list before the fetch.
 */
package talnolor;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ProfileLoadCallable implements Callable {
    public final String profileId;
    public final Context context;
    public final FontQuery repository;
    public final int requestId;

    public ProfileLoadCallable(String str, Context context, FontQuery query, int i) {
        this.profileId = str;
        this.context = context;
        this.repository = query;
        this.requestId = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object[] queries = {this.repository};
        ArrayList list = new ArrayList(1);
        Object query = queries[0];
        // A null query fails here with a NullPointerException, before any fetch starts.
        Objects.requireNonNull(query);
        list.add(query);
        List unmodifiable = Collections.unmodifiableList(list);
        // The fetch runs on whichever thread calls call(), and its result is returned unchanged.
        return FontLoader.fetchTypefaceSync(this.profileId, this.context, unmodifiable, this.requestId);
    }
}
