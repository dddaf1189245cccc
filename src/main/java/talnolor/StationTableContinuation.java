/*
 * Coroutine state for the stationTable suspend call, keeping the request, session and values
 * across its suspension points. Resuming stores the data, sets the label's sign bit to mark a
 * resume, and re-enters service.stationTable with this object.
 */
package talnolor;

@ContinuationMetadata(c = "de.talnolor.hci.service.HciStationTableService", f = "HciStationTableService.kt", l = {38, 39, 40}, m = "stationTable")
public final class StationTableContinuation extends ContinuationImpl {
    public Object value;
    public JourneyRequestConfig request;
    public StationBoardRequest session;
    public Object data;
    public int label;
    public final StationTableService service;

    public StationTableContinuation(StationTableService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.stationTable(null, this);
    }
}
