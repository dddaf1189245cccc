/*
 * Combines a service state with a list of nearby-station wrappers. It takes the station at the
 * stored index and maps the state through a DepartureStateMapper built from that station's title
 * and the view model.
 */
package talnolor;

import de.talnolor.utils.ServiceState;
import de.talnolor.utils.ServiceStateKt;

import java.util.List;

@ok3(c = "de.talnolor.nxt.dashboard.DeparturesNearbyViewModel$getDepartures$1", f = "DeparturesNearbyViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeparturesLambda extends xng implements i46 {
    public ServiceState state;
    public List items;
    public final int index;
    public final DeparturesNearbyViewModel viewModel;

    public DeparturesLambda(int index, DeparturesNearbyViewModel viewModel, zp2<? super DeparturesLambda> continuation) {
        // The 3 matches the three arguments that invoke takes: state, list and continuation.
        super(3, (zp2) continuation);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ServiceState state = (ServiceState) obj;
        List list = (List) obj2;
        zp2 continuation = (zp2) obj3;
        // Each call builds a fresh instance carrying its own state and list, so one call's inputs
        // are never overwritten by another's.
        DeparturesLambda departuresLambda = new DeparturesLambda(this.index, this.viewModel, continuation);
        departuresLambda.state = state;
        departuresLambda.items = list;
        return departuresLambda.invokeSuspend(ghi.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ku2 coroutineSingletons = ku2.COROUTINE_SUSPENDED;
        dne.b(obj);
        ServiceState state = this.state;
        List list = this.items;
        // When the element fetched with yg1.T is null, or its title is null, an empty title is
        // passed to the mapper instead.
        StationNearbyWrapper stationNearbyWrapper = (StationNearbyWrapper) yg1.T(this.index, list);
        String str = stationNearbyWrapper != null ? stationNearbyWrapper.title : null;
        if (str == null) {
            str = "";
        }
        return ServiceStateKt.map(state, new DepartureStateMapper(str, this.viewModel));
    }
}
