/*
 * Holds the map screen's data and callbacks and, when invoked as a composable body, renders them
 * inside BodyLevel1 with the given sheet page state. Every constructor value except pageState is
 * passed unchanged into a MapContentBody. That body is wrapped by ComposableLambdas.create under a
 * fixed key and handed to BodyLevel1 with the same composer.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.model.GeoPoint

class MapContentLambda(
    private val pageState: SheetPageState,
    private val stations: List<GeoPoint>,
    private val products: List<TripSegment>,
    private val filters: ConnectionUiModel,
    private val journeys: List<AbstractDelegate>,
    private val onJourneySelected: (AbstractDelegate?) -> Unit,
    private val onStationSelected: (ExternalContent?) -> Unit,
    private val location: Connection?,
    private val onPreviousClick: (Int) -> Unit,
    private val onNextClick: (Int) -> Unit,
    private val alternatives: List<AbstractDelegate>,
    private val selectedIndex: Int?,
    private val showDetails: Boolean,
    private val onDismiss: () -> Unit
) : Function3<AnimatedFloatState, ComposeContext, Int, Unit> {

    /**
     * This renders only when the skip test fails. With i = 16 and a skipping composer the group is
     * skipped, while with i = 17, or with a composer that is not skipping, BodyLevel1 is called.
     */
    override fun invoke(
        animatedFloatState: AnimatedFloatState,
        composer: ComposeContext,
        i: Int
    ) {
        // Skip this group when the composer reports that it may be skipped
        if ((i and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            BodyLevel1(
                pageState,
                0L,
                ComposableLambdas.create(
                    1001962604,
                    MapContentBody(
                        stations,
                        products,
                        filters,
                        journeys,
                        onJourneySelected,
                        onStationSelected,
                        location,
                        onPreviousClick,
                        onNextClick,
                        alternatives,
                        selectedIndex,
                        showDetails,
                        onDismiss
                    ),
                    composer
                ),
                composer,
                384
            )
        }
    }
}
