/*
 * A zoom listener that also accepts offered toolbar-state providers.
 */
package talnolor;

public interface FilterRequest extends MapLayerController2.ZoomListener {

    public static final class Factory {
        /**
         * Wraps the two integers in a ZeroPaddingPattern inside a StructureWrapper and offers the
         * result to the given request.
         */
        public static void emitBounds(FilterRequest filterRequest, int i, int i2) {
            filterRequest.offer(new StructureWrapper(new ZeroPaddingPattern(i, i2)));
        }
    }

    void offer(DualSourceProvider<? super ToolbarState> dualSourceProvider);
}
