/*
 * Looks up the traffic settings image view inside its control each time invoke runs, without
 * caching. It returns the ImageView, or null when findViewById finds no view with that id.
 */
package talnolor;

import android.widget.ImageView;

import de.talnolor.ui.view.TrafficSettingsControl;

public final class TrafficSettingsImageProvider implements NoArgFunction {
    public final TrafficSettingsControl control;

    public TrafficSettingsImageProvider(TrafficSettingsControl control) {
        this.control = control;
    }

    @Override
    public final Object invoke() {
        int initMarker = TrafficSettingsControl.initMarker;
        ImageView image = (ImageView) this.control.findViewById(de.talnolor.android.R.id.image_mobilitymap_traffic_settings);
        return image;
    }
}
