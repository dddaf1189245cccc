/*
 * Decides how the map camera zooms for a bounding box. execute first cancels any earlier location
 * request. It then either builds a camera update from the builder's bounds at once, or asks the
 * location service for the last location with a ZoomLocationCallback. buildCameraUpdate turns two
 * or more bounds points into a LatLngBounds update with padding, and the pending location task is
 * held only weakly.
 */
package talnolor;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import de.talnolor.data.request.CancelableTask;
import de.talnolor.maps.MapAnimationCallback;
import de.talnolor.maps.component.ZoomPositionBuilder;
import de.talnolor.model.BoundingBox;
import de.talnolor.model.GeoPoint;
import de.talnolor.positioning.LocationServiceFactory;

import java.lang.ref.WeakReference;

public final class ZoomPositionController implements CameraZoomAction {

    /**
     * The reference is weak, so this controller does not keep the task alive; get may return null
     * once the task is collected.
     */
    public WeakReference<CancelableTask> pendingTask = new WeakReference<>(null);
    public final ZoomPositionBuilder positionBuilder;

    public ZoomPositionController(ZoomPositionBuilder zoomPositionBuilder) {
        this.positionBuilder = zoomPositionBuilder;
    }

    @Override
    public final void execute(Context context, BoundingBox boundingBox, int i, int i2, CameraUpdateCallback callback) {
        CancelableTask task = pendingTask.get();
        if (task != null) {
            task.cancel();
            pendingTask.clear();
        }
        // The location path is taken when the builder asks to zoom to the current position or has
        // exactly one bounds point; a null, empty or longer bounds array goes straight to the
        // callback.
        if (!positionBuilder.zoomCurrentPosition()
                && (positionBuilder.getBounds() == null || positionBuilder.getBounds().length != 1)) {
            // buildCameraUpdate returns null for null bounds or fewer than two points, so in this
            // branch the callback can receive null.
            callback.onCameraUpdate(buildCameraUpdate(i, i2));
        } else {
            pendingTask =
                    new WeakReference(
                            LocationServiceFactory.getLocationService(context)
                                    .getLastLocation(
                                            new ZoomLocationCallback(this, boundingBox, callback, i, i2)));
        }
    }

    @Override
    public final MapAnimationCallback getCallback() {
        return positionBuilder.getCallback();
    }

    public final CameraUpdate buildCameraUpdate(int i, int i2) {
        ZoomPositionBuilder builder = positionBuilder;
        if (builder.getBounds() != null && builder.getBounds().length > 1) {
            // Padding defaults to 10% of the smaller of the two ints; for example, 1080 and 1920
            // give min(108.0, 192.0), which is 108.
            int padding =
                    builder.getPadding() != null
                            ? builder.getPadding().intValue()
                            : (int) Math.min((double) i * 0.1d, (double) i2 * 0.1d);
            // Bounding-box recreation overrides any padding with 0.
            if (builder.isBoundingBoxRecreation()) {
                padding = 0;
            }
            // The minimums start at Integer.MAX_VALUE and the maximums at Integer.MIN_VALUE, as
            // doubles, so the first non-null point sets all four.
            double d = -2.147483648E9d;
            GeoPoint[] geoPointArr = builder.getBounds();
            double d2 = 2.147483647E9d;
            double d3 = 2.147483647E9d;
            double d4 = -2.147483648E9d;
            double d5 = d;
            for (GeoPoint point : geoPointArr) {
                // Null points are skipped; if every point is null, the bounds keep those starting
                // extremes.
                if (point != null) {
                    d2 = Math.min(d2, (double) point.getLatitude());
                    d3 = Math.min(d3, (double) point.getLongitude());
                    d4 = Math.max(d4, (double) point.getLatitude());
                    d5 = Math.max(d5, (double) point.getLongitude());
                }
            }
            // The southwest corner is (min latitude, min longitude) and the northeast corner is
            // (max latitude, max longitude).
            return CameraUpdateFactory.newLatLngBounds(
                    new LatLngBounds(new LatLng(d2, d3), new LatLng(d4, d5)), padding);
        }
        return null;
    }

    @Override
    public final boolean isAnimated() {
        return positionBuilder.isAnimated();
    }
}
