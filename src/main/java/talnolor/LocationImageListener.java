/*
 * Observer that shows a changed drawable in a location view's icon and ties the icon's visibility
 * to whether a drawable is present.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import de.talnolor.ui.view.LocationView;
import de.talnolor.utils.ViewUtils;

public final class LocationImageListener implements Observer {
    public final LocationView view;

    public LocationImageListener(LocationView locationView) {
        view = locationView;
    }

    @Override
    public final void onChanged(Object obj) {
        Drawable drawable = (Drawable) obj;
        LocationView locationView = view;
        ImageView imageView = locationView.iconView;
        // A null drawable leaves the old image in place and only hides the icon; a null iconView
        // skips setImageDrawable.
        if (!(imageView == null || drawable == null)) {
            imageView.setImageDrawable(drawable);
        }
        ViewUtils.setVisible(locationView.iconView, drawable != null);
    }
}
