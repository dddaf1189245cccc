/*
 * Carries the suspended state of HciDeparturesNearby.provideStationsNearby, including a saved
 * stations list. On resumption it records the result, flags label and re-enters that method with
 * itself as continuation.
 */
package talnolor;

import java.util.List;

@DebugMetadata(c = "de.talnolor.stationboard.HciDeparturesNearbyDataProvider", f = "HciDeparturesNearby.kt", l = 30, m = "provideStationsNearby")
public final class ProvideStationsNearbyContinuation extends ContinuationImpl {
	public int label;
	public List stations;
	public Object result;
	public final HciDeparturesNearby owner;

	public ProvideStationsNearbyContinuation(HciDeparturesNearby hciDeparturesNearby, ContinuationImpl continuation) {
		super(continuation);
		this.owner = hciDeparturesNearby;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		this.label |= Integer.MIN_VALUE;
		return this.owner.provideStationsNearby(null, null, this);
	}
}
