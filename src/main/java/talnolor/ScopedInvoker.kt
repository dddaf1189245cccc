/*
 * Fetches one journey for the given bounds and returns a layout of its width and height, carrying
 * a ScopedContent built from source, trace and that journey.
 */
package talnolor

class ScopedInvoker(val source: IntStateHolder, val trace: Boolean) :
    Function3<SizingScope, JourneyProvider, SizeBounds, Any?> {
    override fun invoke(
        measureScope: SizingScope,
        journeyProvider: JourneyProvider,
        constraints: SizeBounds,
    ): Any? {

        // The bounds' value alone picks the journey, and its size becomes the layout size.
        val placeable = journeyProvider.getJourneyAt(constraints.value)

        return with(measureScope) {
            layout(
                placeable.width,
                placeable.height,
                ScopedContent(source, trace, placeable),
            )
        }
    }
}
