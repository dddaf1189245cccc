/*
 * Creates four empty containers for each instance: view states against views, views by int id, a
 * recycled view pool, and views by name.
 */
package talnolor;

import android.util.SparseArray;
import android.view.View;

public final class ViewRegistry {
    public final AnimatorList<View, ViewState> viewStates = new AnimatorList<>();
    public final SparseArray<View> viewIds = new SparseArray<>();
    public final RecycledViewPool<View> recycledViews = new RecycledViewPool<>();
    public final AnimatorList<String, View> viewsByName = new AnimatorList<>();
}
