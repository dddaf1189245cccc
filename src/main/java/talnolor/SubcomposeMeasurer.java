/*
 * Measure scope that can compose content for a slot id and returns the result as a list of
 * JourneyProvider.
 */
package talnolor;

import java.util.List;

public interface SubcomposeMeasurer extends MeasureScope {
    public List<JourneyProvider> subcompose(Object slotId, TwoArgFunction<? super Composer, ? super Integer, Unit> content);
}
