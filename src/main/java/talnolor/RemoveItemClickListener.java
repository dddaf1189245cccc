/*
 * Click handler for one selected location chip. It removes the clicked view and its Location from
 * the owning fragment's selection, then refreshes the submit button, the divider, the search and
 * the adapter list, in that order.
 */
package talnolor;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final LocationSearchFragment2 owner;
    public final Location item;

    public RemoveItemClickListener(LocationSearchFragment2 owner, Location item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        LocationSearchFragment2 fragment = this.owner;
        fragment.selectionPanel.removeView(view);
        LocationSelection selection = fragment.selectionModel;
        selection.locations.remove(this.item);
        // The button is visible (0) while the remaining count is at least minCount and gone (8)
        // below it; for example, with minCount 2 and one location left it is hidden.
        if (selection.locations.size() >= selection.minCount) {
            fragment.submitButton.setVisibility(0);
        } else {
            fragment.submitButton.setVisibility(8);
        }
        fragment.updateDividerVisibility();
        fragment.requestSearch();
        LocationAdapter adapter = fragment.adapter;
        // The adapter is given its current list again with the current search text, so it
        // recomputes with the shrunken selection.
        adapter.update(fragment.getSearchText(), adapter.getCurrentList());
    }
}
