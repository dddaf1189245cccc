/*
 * Rebuilds the owner's list of request profiles from storage and posts it as an unmodifiable list.
 * Every stored key except activeRequestProfile is parsed. The order follows HashSet iteration, so
 * it is not fixed between runs.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class ProfileRefreshTask implements Runnable {
    public final RequestProfileList owner;

    public ProfileRefreshTask(RequestProfileList owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList arrayList = new ArrayList();
        RequestProfileList owner = this.owner;
        for (String str : (HashSet<String>) owner.storage.keys()) {
            if (!str.equals("activeRequestProfile")) {
                arrayList.add(owner.parser.parse(owner.storage.get(str)));
            }
        }
        owner.profiles.postValue(Collections.unmodifiableList(arrayList));
    }
}
