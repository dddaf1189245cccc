/*
 * Right-aligned vertical block with a direction arrow, a distance label and a favorite button for
 * one location. Each setter stores its state and then re-runs the relevant update methods. The
 * arrow and distance appear only when direction display is on and both the target and the current
 * position are valid. The button appears only when favorites are shown. A spacer is shown only
 * when the button and at least one of arrow or distance are visible together.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.utils.FormattersKt;
import de.talnolor.utils.GeoUtilsKt;
import de.talnolor.utils.ViewUtils;

import talnolor.FavoriteViewListener;

public class FavoriteAndDistanceView extends LinearLayout {

    public final TextView distanceView;
    public final ArrowView arrowView;
    public final ImageButton favoriteButton;
    public final View arrowSpace;

    public GeoPoint location;
    public GeoPoint currentLocation;
    public boolean showDirection = false;

    public String distanceText = "";
    /**
     * These defaults remain when the view is created without attributes or when the icon
     * attributes are missing.
     */
    public int favIcon = R.drawable.haf_ic_fav;
    public int favIconActive = R.drawable.haf_ic_fav_active;

    public boolean showFavorite = false;
    public boolean favorite = false;

    public FavoriteStatusCallback favoriteListener;

    public FavoriteAndDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        this.setOrientation(VERTICAL);

        // Icon attributes are read before inflation, so the first favorite update already uses
        // them.
        if (attrs != null && context != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FavoriteAndDistanceView, 0, 0);
            favIcon = array.getResourceId(R.styleable.FavoriteAndDistanceView_favIcon, R.drawable.haf_ic_fav);
            favIconActive = array.getResourceId(R.styleable.FavoriteAndDistanceView_favIconActive, R.drawable.haf_ic_fav_active);
            array.recycle();
        }

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_favorite_and_distance, this, true);
        arrowView = findViewById(R.id.location_arrow);
        distanceView = findViewById(R.id.location_distance);
        favoriteButton = findViewById(R.id.button_favorite);
        arrowSpace = findViewById(R.id.location_arrow_space);
    }

    public final void updateDirectionView() {
        // Each position counts only when it is non-null and reports itself valid.
        boolean hasCurrentLocation = currentLocation != null && currentLocation.isValid();
        boolean hasLocation = location != null && location.isValid();
        if (showDirection && hasCurrentLocation && hasLocation) {
            arrowView.setVisibility(VISIBLE);
            arrowView.visible = true;
            // The bearing listener is registered while the arrow is shown and unregistered in the
            // hidden branch below.
            arrowView.registerBearingListener();
            arrowView.postInvalidate();
            arrowView.setReferencePoint(location);

            // The distance in metres between the target and the current position is formatted and
            // recomputed on every update that shows the arrow.
            distanceText = FormattersKt.formatDistance(
                    getContext(),
                    GeoUtilsKt.distanceInMeters(location, currentLocation)
            );
            distanceView.setText(distanceText);
            distanceView.setVisibility(VISIBLE);
        } else {
            arrowView.visible = false;
            arrowView.unregisterBearingListener();
            arrowView.postInvalidate();
            arrowView.setVisibility(GONE);
            distanceView.setVisibility(GONE);
        }
    }

    public final void updateFavoriteButton() {
        favoriteButton.setVisibility(showFavorite ? VISIBLE : GONE);
        favoriteButton.setImageResource(favorite ? favIconActive : favIcon);

        if (favoriteListener != null) {
            // Any callback passed to setFavoriteStatusChangedListener must be a
            // FavoriteViewListener, since it is cast here to refresh its location view's content
            // description.
            FavoriteViewListener fl = (FavoriteViewListener) favoriteListener;
            fl.locationView.updateContentDescription();
        }
    }

    public final void updateSpaceVisibility() {
        // Example: the arrow is visible but the button is gone, so the spacer is hidden.
        boolean visible = (arrowView.getVisibility() == VISIBLE || distanceView.getVisibility() == VISIBLE) && favoriteButton.getVisibility() == VISIBLE;
        ViewUtils.setVisible(arrowSpace, visible);
    }

    public void setCurrentLocation(GeoPositioning position) {
        // A null position clears the current location; the cast picks the GeoPoint overload.
        if (position != null) {
            setCurrentLocation(position.getPoint());
        } else {
            setCurrentLocation((GeoPoint) null);
        }
    }

    public void setFavorite(boolean value) {
        this.favorite = value;
        updateFavoriteButton();
    }

    /**
     * Only stores the callback; the content description is refreshed on the next favorite update.
     */
    public void setFavoriteStatusChangedListener(FavoriteStatusCallback listener) {
        this.favoriteListener = listener;
    }

    public void setLocation(Location location) {
        // A null location clears the target point.
        setLocation(location != null ? location.getGeoPoint() : null);
    }

    public void setShowDirection(boolean value) {
        this.showDirection = value;
        updateDirectionView();
        updateSpaceVisibility();
    }

    public void setShowFavorite(boolean value) {
        this.showFavorite = value;
        updateFavoriteButton();
        updateSpaceVisibility();
    }

    public void setLocation(GeoPoint location) {
        // An equal point skips the updates, but a null stored point always proceeds, so setting
        // null again re-runs them.
        if (this.location != null && this.location.equals(location)) {
            return;
        }

        this.location = location;
        updateDirectionView();
        updateSpaceVisibility();
    }

    public void setCurrentLocation(GeoPoint currentLocation) {
        // Same rule as for the target point: a stored null never short-circuits.
        if (this.currentLocation != null && this.currentLocation.equals(currentLocation)) {
            return;
        }

        this.currentLocation = currentLocation;
        updateDirectionView();
        updateSpaceVisibility();
    }


    /**
     * Listener notified when the favorite status has changed.
     */
    public interface FavoriteStatusCallback {
    }
}
