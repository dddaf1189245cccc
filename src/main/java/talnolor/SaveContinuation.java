/*
 * Holds the state of a suspended SimpleMyTripsService.saveImpl call. invokeSuspend stores the
 * resumed value in result, marks label and calls saveImpl again with this object and a null second
 * argument.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.mytrips.MyTripsServiceImpl", f = "MyTripsServiceImpl.kt", l = {99, 49}, m = "save$suspendImpl")
public final class SaveContinuation extends ContinuationImpl {

    public Object data;
    public int label;
    public final SimpleMyTripsService owner;
    public Object result;
    public TripsLock trips;
    public TripItem storage;

    public SaveContinuation(SimpleMyTripsService service, ContinuationImpl continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only bit 31 and leaves the lower bits of label unchanged, so
        // label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return SimpleMyTripsService.saveImpl(this.owner, null, this);
    }
}
