/*
 * Sets up a scroll listener builder by adding its leading, middle and trailing sections in that
 * order, and DEFAULT gives one shared instance to reuse.
 */
package talnolor

class ConfigBuilderAction : Function1<MapLayerController2.ScrollListener, Unit> {

    override fun invoke(builder: MapLayerController2.ScrollListener) {
        MapLayerController2.ScrollListener.addLeadingSection(builder)
        MapLayerController2.ScrollListener.addMiddleSection(builder)
        MapLayerController2.ScrollListener.addTrailingSection(builder)
    }

    companion object {
        val DEFAULT = ConfigBuilderAction()
    }
}
