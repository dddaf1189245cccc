/*
 * Three-argument suspend lambda that combines a calculation Instant and a ServiceState into a
 * Pair. Each invoke call builds a fresh instance with the third argument as its continuation,
 * stores both values, and runs invokeSuspend at once. invokeSuspend has no suspension point, so it
 * returns the Pair directly.
 */
package talnolor;

import de.talnolor.utils.ServiceState;
import kotlin.Pair;
import kotlinx.datetime.Instant;

@DebugMetadata(c = "de.talnolor.stationboard.DeparturesNearbyServiceImpl$getStationTable$1", f = "DeparturesNearbyServiceImpl.kt", l = {}, m = "invokeSuspend")
public final class DeparturesStationTableSuspend extends SuspendLambda implements TriFunction {
    // Holds the Instant passed as the first argument.
    public Instant flow;
    public ServiceState serviceState;

    public DeparturesStationTableSuspend(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Instant calculationTime = (Instant) obj;
        ServiceState serviceState = (ServiceState) obj2;
        // Arity 3 matches the three invoke arguments; the new instance keeps per-call state apart
        // from this one.
        DeparturesStationTableSuspend creator = new DeparturesStationTableSuspend(3, (Continuation2) obj3);
        creator.flow = calculationTime;
        creator.serviceState = serviceState;
        return creator.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b(obj);
        // The Instant comes first and the ServiceState second.
        return new Pair<>(this.flow, this.serviceState);
    }
}
