/*
 * Opens a DebugPagerFragment through the fragment host's navigator, tagged "DebugPagerFragment",
 * when the bound view is long-pressed.
 */
package talnolor;

import android.view.View;

public final class DebugPagerLongClickListener implements View.OnLongClickListener {

    public final InfoOptionFragment fragment;

    public DebugPagerLongClickListener(InfoOptionFragment optionFragment) {
        this.fragment = optionFragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        int itemCount = InfoOptionFragment.ITEM_COUNT;
        fragment.host.getNavigator().show(new DebugPagerFragment(), "DebugPagerFragment");
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
