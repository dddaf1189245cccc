/*
 * Observer that copies a changed Boolean into the owning fragment's product adapter as its enabled
 * flag and then refreshes that adapter.
 */
package talnolor;

import de.talnolor.utils.CoreUtilsKt;

public final class BooleanObserver implements ValueObserver {
    public final LocationInfoFragment owner;

    public BooleanObserver(LocationInfoFragment locationInfoFragment) {
        this.owner = locationInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        owner.productAdapter.enabled = CoreUtilsKt.isItTrue(bool);
        // Refresh runs after the flag is set, so the redraw sees the new value.
        owner.productAdapter.refresh();
    }
}
