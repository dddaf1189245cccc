/*
 * Holds a view and an item source. getItems returns the current source, and the volatile field
 * makes a reassignment visible to other threads.
 */
package talnolor;

import android.view.View;

public final class ViewTargetProvider implements ItemProvider2 {
    public volatile ItemSourceImpl provider;

    public final View view;


    public ViewTargetProvider(View view, ItemSourceImpl provider) {
        this.view = view;
        this.provider = provider;
    }
    @Override
    public ItemSource<ProvidedItem> getItems() {
        return provider;
    }
}
