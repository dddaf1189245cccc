/*
 * Style getters for fill, stroke, icon and z-index; the boxed return types permit null.
 */
package talnolor;

public interface MapStyleOptions {
    de.talnolor.model.Color getFillColor();

    Double getFillOpacity();

    String getIconResName();

    de.talnolor.model.Color getStrokeColor();

    Double getStrokeOpacity();

    Integer getStrokeWidth();

    Integer getZIndex();
}
