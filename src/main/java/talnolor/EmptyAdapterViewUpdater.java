/*
 * Runnable that shows either the empty view or the content view of an EmptyAdapterView, following
 * its empty flag.
 */
package talnolor;

import de.talnolor.ui.view.EmptyAdapterView;

public final class EmptyAdapterViewUpdater implements Runnable {
    public final EmptyAdapterView adapterView;

    public EmptyAdapterViewUpdater(EmptyAdapterView emptyAdapterView) {
        this.adapterView = emptyAdapterView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EmptyAdapterView emptyAdapterView = this.adapterView;
        // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two views is shown.
        emptyAdapterView.emptyView.setVisibility(emptyAdapterView.empty ? 0 : 8);
        emptyAdapterView.contentView.setVisibility(!emptyAdapterView.empty ? 0 : 8);
    }
}
