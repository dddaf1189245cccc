/*
 * Turns one map-layer reference into a model MapLayer: the layer and its icon are looked up by
 * index in the shared common block, and their fields are copied, normalised and converted. When
 * the layer lookup yields null, the result is null. runOrNull lets each bounding-box conversion
 * fail on its own without losing the rest of the layer.
 */
package talnolor;

import de.talnolor.model.BoundingBox;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Maps HCI map layers to the model.
 */
public final class TicketInfoFactory {

    public static final List<String> imperialCountries = CollectionsKt.listOf(
            "US", // United States
            "GB", // United Kingdom
            "LR", // Liberia
            "MM", // Myanmar
            "MH", // Marshall Islands
            "FM", // FSM
            "PW", // Palau
            "WS"  // Samoa
    );

    /**
     * Every {s} in the URL is replaced by {host}, case-sensitively. Subdomains are joined with
     * commas, so [a, b] becomes "a,b" and an empty list becomes null. A negative opacity or zoom
     * limit becomes null, so -1 gives null while 0 is kept. show and selectable come from the
     * reference, not from the layer.
     */
    public static final de.talnolor.model.MapLayer buildTicketInfo(MapLayerExt mapLayerExt, CommonBlock commonBlock) {
        String name;
        String url;
        String subdomains;
        String title;
        String labelIcon;
        String attribution;
        boolean show;
        boolean selectable;
        Integer opacity;
        Integer minZoom;
        Integer maxZoom;
        BoundingBox initialBoundingBox;
        BoundingBox boundingBox;

        de.talnolor.model.MapLayer oldModel = null;
        MapLayer mapLayer = ListAccessKt.getOrNull(commonBlock.getMapLayerL(), mapLayerExt.getMapLayX());

        if (mapLayer != null) {
            name = mapLayer.getId();
            String rawUrl = mapLayer.getUrl();
            url = rawUrl != null ? StringsKt.replace(rawUrl, "{s}", "{host}", false) : null;
            subdomains = String.join(",", mapLayer.getSubd());
            if (subdomains.length() == 0) {
                subdomains = null;
            }

            title = mapLayer.getLbl();
            // The icon is looked up by the layer's own icon index; when none is found, labelIcon
            // stays null.
            final HCIIcon icon = ListAccessKt.getOrNull(commonBlock.getIcoL(), mapLayer.getIcoX());
            labelIcon = icon != null ? icon.getRes() : null;
            attribution = mapLayer.getAttrb();
            show = mapLayerExt.getShow();
            selectable = mapLayerExt.getSelectable();
            opacity = mapLayer.getOpacity();
            Integer num = opacity;
            opacity = num >= 0 ? num : null;
            minZoom = mapLayer.getZoomMin();
            final Integer num2 = minZoom;
            minZoom = num2 >= 0 ? num2 : null;
            maxZoom = mapLayer.getZoomMax();
            final Integer num3 = maxZoom;
            maxZoom = num3 >= 0 ? num3 : null;
            // Each bounding box is converted through runOrNull, so a TalnolorException leaves only
            // that box null.
            initialBoundingBox = runOrNull( () -> {
                final HciGeoRect initBBox = mapLayer.getInitBBox();
                return initBBox != null ? ModelMappersKt.toBoundingBox(initBBox) : null;
            });

            boundingBox = runOrNull( () -> {
                    final HciGeoRect extent = mapLayer.getExtent();
                    return extent != null ? ModelMappersKt.toBoundingBox(extent) : null;
            });
            oldModel = new de.talnolor.model.MapLayer(name, url, subdomains, title, labelIcon, attribution, show, selectable, opacity, minZoom, maxZoom, initialBoundingBox, boundingBox);
        }
        return oldModel;
    }

    /**
     * Returns the function's result, or null if it throws TalnolorException; other exceptions
     * propagate. A null result looks the same as a failure.
     */
    public static final <T> T runOrNull(Function0<? extends T> function) {
        // result starts as null, so a caught TalnolorException leaves null to be returned.
        T result = null;
        try {
            if (false) {
                throw (TalnolorException) null;
            }
            result = function.invoke();
        } catch (TalnolorException exception) {
            // fail silently and return null
        }
        return result;
    }
}
