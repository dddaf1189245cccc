/*
 * Appends hour, minute and second fields separated by colons, then a dot, to the given builder,
 * and finally calls setZoomLevel(3).
 */
package talnolor

class TimeFormatLambda2 : Function1<ZoomListener, Unit> {
    override fun invoke(builder: ZoomListener) {
        ZoomListener.DefaultImpls.hour(builder)
        appendChar(builder, ':')
        ZoomListener.DefaultImpls.minute(builder)
        appendChar(builder, ':')
        ZoomListener.DefaultImpls.second(builder)
        appendChar(builder, '.')
        builder.setZoomLevel(3)
    }
}
