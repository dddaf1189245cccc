package talnolor;

/**
 * Boxed return types let implementations leave a value unset.
 */
public interface MapStyleOptions {
    de.talnolor.model.Color2 getFillColor();

    Double getFillOpacity();

    String getIconResName();

    de.talnolor.model.Color2 getStrokeColor();

    Double getStrokeOpacity();

    Integer getStrokeWidth();

    Integer getZIndex();
}
