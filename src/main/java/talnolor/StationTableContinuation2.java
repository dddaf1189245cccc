/*
 * Continuation for updateStationTable on the station table provider. On resume it stores the
 * result, sets the sign bit of label to mark a resume, and calls updateStationTable again with
 * itself.
 */
package talnolor;

import kotlinx.datetime.Instant;

@DebugMetadata(c = "de.talnolor.stationboard.DeparturesNearbyServiceImpl$StationTableProvider", f = "DeparturesNearbyServiceImpl.kt", l = {216, 177}, m = "updateStationTable")
public final class StationTableContinuation2 extends ContinuationImpl {
    public final DeparturesNearbyServiceImpl.StationTableProvider provider;
    public int label;
    public Object result;
    // This class never writes cursor, stations, tableResult or stationsResult; they hold values
    // for updateStationTable between resumes.
    public Mutex cursor;
    public Instant stations;
    public Object tableResult;
    public Object stationsResult;

    public StationTableContinuation2(DeparturesNearbyServiceImpl.StationTableProvider provider, ContinuationImpl completion) {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.updateStationTable(null, null, this);
    }
}
