/*
 * Contract for trip map data: suspending fetch and save of a TripItem, flows that observe
 * availability and data for a Connection, and status and config accessors.
 */
package talnolor;


import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import de.talnolor.model.Connection;

public interface MapDataRepository {

    Object fetchData(final TripItem tripItem, final Continuation<? super Unit> continuation);

    Flow<Boolean> observeAvailability(final Connection connection);

    Flow<TripItem> observeData(final Connection connection);

    Object saveData(final TripItem tripItem, final SuspendLambda suspendLambda);

    MyTripsFlow getStatus();

    MapDataConfig getConfig();
}
