package talnolor;

import android.content.DialogInterface;

import de.talnolor.data.history.History;
import de.talnolor.model.Location;

/**
 * Dialog click listener that calls History.markAsFavorite for the captured location with false as
 * the second argument, whichever button index was clicked.
 */
public final class MarkFavoriteClickListener implements DialogInterface.OnClickListener {
    public final Location location;

    public MarkFavoriteClickListener(Location location2) {
        this.location = location2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        History.markAsFavorite(this.location, false);
    }
}
