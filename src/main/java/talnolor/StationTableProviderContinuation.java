/*
 * Suspension frame for DeparturesNearbyServiceImpl.getStationTableProvider. It keeps the service,
 * profile id and request across a suspension, and on resume it stores the result and calls the
 * function again with itself.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.stationboard.DeparturesNearbyServiceImpl", f = "DeparturesNearbyServiceImpl.kt", l = {216}, m = "getStationTableProvider")
public final class StationTableProviderContinuation extends ContinuationImpl {
    public DeparturesNearbyServiceImpl service;
    public String profileId;
    public vmb request;
    public Object result;
    public int label;
    public final DeparturesNearbyServiceImpl owner;

    public StationTableProviderContinuation(DeparturesNearbyServiceImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return DeparturesNearbyServiceImpl.getStationTableProvider(owner, null, this);
    }
}
