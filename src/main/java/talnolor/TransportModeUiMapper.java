/*
 * Maps a possibly null TransportLeg to the UI data for its transport icon: a named drawable, a
 * content description, a colour and a vehicle name text. Missing legs or fields fall back to
 * defaults.
 */
package talnolor;

import android.graphics.Color;

import com.siemens.live.navigation.core.R;

public final class TransportModeUiMapper {
    public static TransportModeUi createItem(TransportLeg model) {
        String iconName;
        DrawableResourceSpec.NamedResource icon;
        // The icon stays null when there is no leg or no resource name.
        if (model != null && (iconName = model.graphic.resourceName) != null) {
            NavigationUiVariant variant = NavigationUiVariant.NXT;
            icon = new DrawableResourceSpec.NamedResource(iconName);
        } else {
            icon = null;
        }
        Message2 unknownTransportMode = new Message2.ResourceText(R.string.transport_mode_unknown);
        // Built from two fixed resource strings, so this description is the same for every leg.
        Message2.CompositeMessage iconContentDescription = unknownTransportMode.combineWith(new Message2.ResourceText(com.siemens.live.navigation.ui.nxt.R.string.content_description_icon));
        Message2 iconContentDescription2;
        // Without a leg or leg name, a generic public transport vehicle text is used.
        if (model == null || model.name == null) {
            iconContentDescription2 = new Message2.ResourceText(R.string.public_transport_vehicle);
        } else {
            iconContentDescription2 = new Message2.PlainText(model.name);
        }
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
        // "blue2"; a missing label gives dark grey.
        long iconColor = (model == null || model.graphicLabel == null) ? ColorFactory.fromArgb(Color.DKGRAY) : ColorFactory.fromArgb(Color.parseColor(model.graphicLabel));
        return new TransportModeUi(
                icon,
                iconContentDescription,
                iconColor,
                iconContentDescription2
        );

    }
}
