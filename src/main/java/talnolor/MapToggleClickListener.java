package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.LiveDataExtKt;

/**
 * Posts false to the shown state (the map folds) so the update is delivered on the UI thread, whatever thread
 * handles the click.
 */
public final class MapToggleClickListener implements View.OnClickListener {
    public final MapFragment fragment;

    public MapToggleClickListener(MapFragment mapFragment) {
        fragment = mapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveDataExtKt.postValueOnUiThread(fragment.getMapViewModel().shownLiveData, Boolean.FALSE);
    }
}
