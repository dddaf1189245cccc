/*
 * Map camera position that fits a bounding box. The constructor converts integer micro-degree
 * corners to degrees and resolves the padding. apply runs the base step, then asks the view's
 * projection for the zoom that fits the box and sets it on the zoom target.
 */
package talnolor;

import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.component.ZoomPositionBuilder;

public final class ZoomToBoundsPosition extends ZoomPosition {
    public final int padding;
    public final double northLat;
    public final double southLat;
    public final double eastLng;
    public final double westLng;

    public ZoomToBoundsPosition(ZoomPositionBuilder builder, int north, int west, int south, int east) {
        super(builder);
        // coordinates arrive as micro-degrees
        this.northLat = ((double) north) / 1000000.0d;
        // For example, 52520000 becomes 52.52 degrees.
        this.westLng = ((double) west) / 1000000.0d;
        this.southLat = ((double) south) / 1000000.0d;
        this.eastLng = ((double) east) / 1000000.0d;
        Integer pad = builder.getPadding();
        // A missing builder padding becomes 0.
        this.padding = pad != null ? pad : 0;
    }

    @Override
    public final void apply(MapView vectorView) {
        super.apply(vectorView);
        MapProjection proj = vectorView.projection;
        double northLat = this.northLat;
        double westLng = this.westLng;
        double southLat = this.southLat;
        double eastLng = this.eastLng;
        double pad = this.padding;
        // The same padding is passed for both axes, and the result is narrowed to float before
        // boxing.
        Float currentZoom = (float) proj.computeZoom(northLat, westLng, southLat, eastLng, pad, pad);
        this.zoomTarget.setZoom(currentZoom);
    }
}
