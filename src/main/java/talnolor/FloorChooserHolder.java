/*
 * Holds a single reference to a floor chooser view, set once at construction.
 */
package talnolor;

import de.talnolor.maps.floorchooser.FloorChooserView;

public final class FloorChooserHolder {
    public final FloorChooserView floorChooserView;

    public FloorChooserHolder(FloorChooserView floorChooserView2) {
        this.floorChooserView = floorChooserView2;
    }
}
