package talnolor

/**
 * Builds a format from two fields followed by the literal "00".
 */
class ZeroPaddingFormatter : UnaryFunction {
    /**
     * p1 must be a ZoomListener; the hour and minute are appended before the "00" label.
     */
    override fun invoke(p1: Any?) {
        val zoomListener = p1 as MapLayerController2.ZoomListener
        zoomListener.appendHour()
        zoomListener.appendMinute()
        zoomListener.setLabel("00")
    }
}
