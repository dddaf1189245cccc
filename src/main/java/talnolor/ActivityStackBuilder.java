/*
 * Collects a back stack of Intents and launches them together. addParentActivities walks the
 * parent chain that ParentIntents.resolve reports for a component and places each parent ahead of
 * the intents added by this call. startActivities then hands the whole list to the Context in list
 * order, adding extra flags to the first intent.
 */
package talnolor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityStackBuilder implements Iterable<Intent> {

    public final Context context;

    public final ArrayList<Intent> intents = new ArrayList<>();

    public interface SupportParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }

    public ActivityStackBuilder(Context context) {
        this.context = context;
    }

    /**
     * Every parent is inserted at the same index, the list size on entry, so each more distant
     * ancestor pushes the nearer one to the right. For a chain C to B to A added to [X], B goes in
     * at index 1, then A at index 1, giving [X, A, B]. The loop ends when resolve returns null. A
     * bad component name is logged and rethrown as IllegalArgumentException.
     */
    public final void addParentActivities(ComponentName componentName) {
        Context context2 = this.context;
        ArrayList<Intent> arrayList = this.intents;
        int size = arrayList.size();
        try {
            Intent intent = ParentIntents.resolve(context2, componentName);
            while (intent != null) {
                arrayList.add(size, intent);
                intent = ParentIntents.resolve(context2, intent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }

    public final void startActivities() {
        ArrayList<Intent> arrayList = this.intents;
        if (!arrayList.isEmpty()) {
            Intent[] intentArr = arrayList.toArray(new Intent[0]);
            // Only a copy of the first intent gets the flag bits, so the stored list itself is
            // left unchanged.
            intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
            this.context.startActivities(intentArr, null);
            return;
        }
        // Calling this with an empty list is a precondition error.
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.intents.iterator();
    }
}
