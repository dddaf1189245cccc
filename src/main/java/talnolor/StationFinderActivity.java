/*
 * Invisible bridge activity: on first creation it starts an external stop picker, and when that
 * returns it turns the chosen station into a LocationInfo for its own caller. Both paths end in
 * finish, so the activity does not stay on screen.
 */
package talnolor;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;

public final class StationFinderActivity extends Activity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent = data;
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; any other result finishes without setResult, so the caller sees
        // RESULT_CANCELED.
        if (resultCode == -1) {
            CopyOnWriteArraySet<SessionCallback> listeners = LibraryInternal.userListeners;
            Intent locationIntent = new Intent();
            LocationInfo info = new LocationInfo();
            info.kind = 0;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            // The station id becomes the name as a string; a missing id yields "-1".
            sb.append(intent.getIntExtra("station.id", -1));
            info.name = sb.toString();
            info.label = intent.getStringExtra("station.name");
            info.address = null;
            int x = intent.getIntExtra("station.geo.x", 0);
            int y = intent.getIntExtra("station.geo.y", 0);
            Location loc = new Location("de.talnolor.android.StationFinder");
            // Coordinates arrive as integer microdegrees, x as longitude and y as latitude; for
            // example 13404954 becomes 13.404954.
            loc.setLongitude(((double) x) / 1.0E6d);
            loc.setLatitude(((double) y) / 1.0E6d);
            info.location = new Location(loc);
            locationIntent.putExtra("de.rendavia.mticket.TickeosLibrary.LOCATION", info);
            setResult(-1, locationIntent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null saved state means a fresh start; after recreation the picker is already running
        // and must not be launched twice.
        if (savedInstanceState == null) {
            Intent intent = new Intent("de.talnolor.android.ACTION_GET_STOP");
            intent.setClassName(this, "de.talnolor.android.StationFinder");
            intent.putExtra("showtitle", "");
            intent.putExtra("showhint", "");
            intent.putExtra("filter.currentPos", true);
            startActivityForResult(intent, 0);
        }
    }
}
