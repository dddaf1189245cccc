/*
 * On click, gets the owner's navigator through NavigationHelper and navigates to the TrainSearch
 * destination.
 */
package talnolor;

import android.view.View;

import de.talnolor.app.menu.navigationactions.TrainSearch;

public final class TrainSearchClickListener implements View.OnClickListener {
    public final NavigationHost owner;

    public TrainSearchClickListener(NavigationHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.navigatorOf(this.owner).navigate(TrainSearch.INSTANCE);
    }
}
