/*
 * Maps a DynamicUsage to an image by following its graphics to the contained graphic and
 * converting that with BookingDetailsViewModel.toImage. A null usage, graphics or graphic at any
 * step yields null.
 */
package talnolor;

public final class ChainTargetExtractor implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        DynamicUsage dynamicUsage = (DynamicUsage) obj;
        if (dynamicUsage != null) {
            Graphics graphics = dynamicUsage.getGraphics();
            if (graphics != null) {
                Graphic graphic = graphics.getGraphic();
                if (graphic != null) {
                    return BookingDetailsViewModel.toImage(graphic);
                }
            }
        }
        return null;
    }
}
